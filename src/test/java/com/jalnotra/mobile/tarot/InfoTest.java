package com.jalnotra.mobile.tarot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	private static Dialog click(Dialog list, int position) {
		((ListView) list.findViewById(R.id.listInfo)).performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void itemsShowTheirTextAndTheFaqItemOpensTheFaq() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Screens.afterTheReader(Info.class, InfoActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog info = ShadowDialog.getLatestDialog();
		assertEquals(5, ((ListView) info.findViewById(R.id.listInfo)).getAdapter().getCount());

		Dialog course = click(info, 2);
		assertEquals("Curso de Tarot", Screens.text(course, R.id.tv_selected_title));
		assertEquals(View.VISIBLE, course.findViewById(R.id.imv_botton_cursor).getVisibility());
		assertEquals(View.GONE, course.findViewById(R.id.imv_web_tarot).getVisibility());
		Dialog web = click(info, 3);
		assertEquals(View.GONE, web.findViewById(R.id.imv_botton_cursor).getVisibility());
		assertEquals(View.VISIBLE, web.findViewById(R.id.imv_web_tarot).getVisibility());

		Dialog faq = click(info, 4);
		assertEquals("Preguntas frecuentes", Screens.text(faq, R.id.tv_info_title));
		Dialog answer = click(faq, 2);
		assertEquals("¿Cómo apago la música?", Screens.text(answer, R.id.tv_selected_title));
		assertEquals("Toca el altavoz que aparece en cada pantalla para apagarla o encenderla.",
				Screens.text(answer, R.id.tv_details));
	}
}
