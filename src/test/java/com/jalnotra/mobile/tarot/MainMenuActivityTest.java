/*
 * Tests that each main menu button starts its screen, that the help dialog names the prediction
 * year, and that the year button, while unpaid, leads to the purchase screen.
 */
package com.jalnotra.mobile.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main menu, started as Android starts the app: this test is also the app's start here. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void eachButtonOpensItsScreen() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		int[] buttons = { R.id.btn_run, R.id.btn_the_arcana, R.id.btn_your_letter, R.id.btn_letter_of_day, R.id.btn_information };
		Class<?>[] screens = { RunMenuActivity.class, LosArcanos.class, TuCarta.class, PredictionForDay.class, Info.class };
		// Each click queues one started activity, and reading it with getNextStartedActivity
		// consumes it, so each pass of the loop sees only its own.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), Screens.startedActivity(menu));
		}
	}

	@Test
	public void helpDialogTellsThePredictionYear() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.imv_help).performClick();
		TextView help = ShadowDialog.getLatestDialog().findViewById(R.id.tv_help_text);
		assertTrue(help.getText().toString(), help.getText().toString().contains("Tarot 2027"));
	}

	@Test
	public void unpaidTarotYearButtonLeadsToThePurchase() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		Button tarotYear = menu.findViewById(R.id.btn_tarot_year);
		// With no purchase recorded the year button is visible and starts YearPurchaseActivity
		// rather than TarotYear.
		assertEquals(View.VISIBLE, tarotYear.getVisibility());
		assertEquals("Tarot 2027", tarotYear.getText().toString());
		tarotYear.performClick();
		assertEquals(YearPurchaseActivity.class.getName(), Screens.startedActivity(menu));
	}
}
