/*
 * Robolectric tests of the information screens. With the reader's animation off, each intro screen
 * starts its paired screen only when it gains focus. The info list shows five sections, and the
 * course and web items toggle opposite icons. The last item opens the FAQ list, whose entries show
 * their question and answer. Dialogs are found through the latest dialog shown, so each step reads
 * the one its click opened.
 */
package com.jalnotra.mobile.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	/**
	 * Clicks a list row, drains the main looper so posted work runs, and returns the dialog shown
	 * last; it looks up R.id.listInfo, so the FAQ dialog is expected to use that list id too.
	 */
	private static Dialog click(Dialog list, int position) {
		((ListView) list.findViewById(R.id.listInfo)).performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Without the reader's animation, as in the Chinese build: the screen opens on focus, not again when it is lost. */
	@Test
	public void withoutTheReaderAnIntroOpensItsScreenOnlyOnFocus() {
		Class<?>[][] intros = { { Info.class, InfoActivity.class }, { LosArcanos.class, LosArcanosActivity.class },
				{ PredictionForDay.class, PredictionForDayCardActivity.class } };
		for (Class<?>[] intro : intros) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(intro[0].asSubclass(Activity.class)).setup();
			// The private chinese field is set by reflection after setup, so the focus path
			// without the reader's animation is the one exercised.
			ReflectionHelpers.setField(controller.get(), "chinese", true);
			// Losing focus first must start nothing; gaining it afterwards must start the paired
			// screen.
			controller.windowFocusChanged(false);
			assertNull(shadowOf(controller.get()).getNextStartedActivity());
			controller.windowFocusChanged(true);
			assertEquals(intro[1].getName(), Screens.startedActivity(controller.get()));
		}
	}

	@Test
	public void itemsShowTheirTextAndTheFaqItemOpensTheFaq() {
		// Makes AsyncTask bodies run on the calling thread, so loading finishes before the
		// assertions read the lists.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Screens.afterTheReader(Info.class, InfoActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals(5, ((ListView) info.findViewById(R.id.listInfo)).getAdapter().getCount());

		// Positions 2, 3 and 4 are the course, the web page and the FAQ; the first two share the
		// detail layout and differ only in which icon is visible.
		Dialog course = click(info, 2);
		assertEquals("Curso de Tarot", Screens.text(course, R.id.tv_selected_title));
		assertEquals(View.VISIBLE, course.findViewById(R.id.imv_botton_cursor).getVisibility());
		assertEquals(View.GONE, course.findViewById(R.id.imv_web_tarot).getVisibility());
		Dialog web = click(info, 3);
		assertEquals(View.GONE, web.findViewById(R.id.imv_botton_cursor).getVisibility());
		assertEquals(View.VISIBLE, web.findViewById(R.id.imv_web_tarot).getVisibility());

		Dialog faq = click(info, 4);
		assertEquals("Preguntas frecuentes", Screens.text(faq, R.id.tv_info_title));
		// Position 2 in the FAQ list is its third question; the question becomes the title and the
		// answer the details text.
		Dialog answer = click(faq, 2);
		assertEquals("¿Cómo apago la música?", Screens.text(answer, R.id.tv_selected_title));
		assertEquals("Toca el altavoz que aparece en cada pantalla para apagarla o encenderla.",
				Screens.text(answer, R.id.tv_details));
	}
}
