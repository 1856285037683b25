/*
 * Tests a reading from start to end. The run menu lists themes, and a theme opens a dialog with
 * its questions. A question starts CardDeckActivity with its name as an extra. Three clicked cards
 * open an answer dialog with three images and one of the question's answers. A deck started
 * without a question finishes during setup.
 */
package com.jalnotra.mobile.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RunMenuActivityTest {

	@Test
	public void aQuestionOfAThemeIsAnsweredByThreeCards() {
		// AsyncTask bodies run inline, so the questions list is filled before it is read.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		RunMenuActivity run = Screens.animated(RunMenuActivity.class);
		assertEquals(View.VISIBLE, run.findViewById(R.id.rlMenuContainer).getVisibility());
		TextView work = run.findViewById(R.id.tv_run_menu1);
		assertEquals("Trabajo", work.getText().toString());

		work.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog questions = ShadowDialog.getLatestDialog();
		assertEquals("Trabajo: elige tu pregunta", Screens.text(questions, R.id.tv_questions_title));
		ListView list = questions.findViewById(R.id.listQuestions);
		// The work theme has two questions, and position 0 is the one whose name travels in the
		// name extra.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);

		Intent deal = shadowOf(run).getNextStartedActivity();
		assertEquals("¿Conseguiré el trabajo que deseo?", deal.getStringExtra("name"));
		// The deck is built from the captured intent, so it receives the question exactly as the
		// menu sent it.
		CardDeckActivity deck = Robolectric.buildActivity(CardDeckActivity.class, deal).setup().get();
		RelativeLayout cards = deck.findViewById(R.id.rlLayout);
		assertEquals(22, cards.getChildCount());
		// Three clicks deal the three cards; the answer dialog is read after the third.
		for (int i = 0; i < 3; i++) {
			cards.getChildAt(i).performClick();
		}

		Dialog answer = ShadowDialog.getLatestDialog();
		assertEquals(deal.getStringExtra("name"), Screens.text(answer, R.id.tv_selected_question));
		for (int card : new int[] { R.id.imv_selected_card1, R.id.imv_selected_card2, R.id.imv_selected_card3 }) {
			assertNotNull(((BitmapDrawable) ((ImageView) answer.findViewById(card)).getDrawable()).getBitmap());
		}
		String text = Screens.text(answer, R.id.tv_answer);
		// Which of the question's two answers appears is not pinned down here, so either one is
		// accepted.
		assertTrue(text, Arrays.asList(
				"Las cartas te muestran decidido: el puesto que buscas está a tu alcance si das el primer paso.",
				"Habrá que tener paciencia; la oportunidad llegará, aunque más tarde de lo que esperas.").contains(text));
	}

	@Test
	public void aDeckWithoutAQuestionClosesInsteadOfDealing() {
		// Without an intent the deck has no question name and must be finishing right after setup.
		assertTrue(Robolectric.buildActivity(CardDeckActivity.class).setup().get().isFinishing());
	}
}
