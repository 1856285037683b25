/*
 * Checks that a card chosen in the card-of-the-day deck, reached after the reader's animation,
 * shows its name and prediction.
 */
package com.jalnotra.mobile.tarot;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PredictionForDayTest {

	@Test
	public void aCardShowsItsPrediction() {
		PredictionForDayCardActivity deck = Screens.afterTheReader(PredictionForDay.class, PredictionForDayCardActivity.class);
		RelativeLayout cards = deck.findViewById(R.id.rlLayout);
		assertEquals(22, cards.getChildCount());

		Dialog card = null;
		// Cards are clicked until the dialog titled El Sol opens, so the test does not depend on
		// where that card lies; if none matches, the assertions after the loop fail on the last
		// dialog.
		for (int i = 0; i < cards.getChildCount(); i++) {
			cards.getChildAt(i).performClick();
			card = ShadowDialog.getLatestDialog();
			if (Screens.text(card, R.id.tv_selected_question).equals("El Sol")) {
				break;
			}
		}
		assertEquals("El Sol", Screens.text(card, R.id.tv_selected_question));
		assertEquals("Un día luminoso: todo lo que emprendas saldrá bien.", Screens.text(card, R.id.tv_answer));
	}
}
