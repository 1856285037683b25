/*
 * Tests the year reading. The purchase screen shows the product, and a buy click that never
 * completes leaves it open. A recorded purchase makes the menu open TarotYear directly. A theme in
 * TarotYear starts the deck with that year's question. The purchased flag set through IabHelper
 * outlives a single test, so unpay clears it after each one.
 */
package com.jalnotra.mobile.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.jalnotra.mobile.tarot.billing.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class TarotYearTest {

	@After
	public void unpay() {
		// Clears the flag so a purchase marked in one test cannot leak into the next.
		IabHelper.setPurchasedForTest("tarot_year", false);
	}

	@Test
	public void purchaseScreenShowsTheProductAndStaysUnpaid() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.btn_tarot_year).performClick();
		YearPurchaseActivity purchase = Robolectric.buildActivity(YearPurchaseActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		assertEquals("tarot_year", ((TextView) purchase.findViewById(R.id.purchase_title)).getText().toString());
		assertEquals("Comprar por ", ((TextView) purchase.findViewById(R.id.purchase_buy)).getText().toString());

		purchase.findViewById(R.id.purchase_buy).performClick();
		// No finished purchase arrives, so the listener never opens TarotYear or finishes the
		// screen.
		assertNull(shadowOf(purchase).getNextStartedActivity());
		assertFalse(purchase.isFinishing());
	}

	@Test
	public void boughtYearOpensTarotYear() {
		// Marked as bought before the menu is built, so the purchase is already recorded when the
		// menu sets up.
		IabHelper.setPurchasedForTest("tarot_year", true);
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(R.id.btn_tarot_year).performClick();
		assertEquals(TarotYear.class.getName(), Screens.startedActivity(menu));
	}

	@Test
	public void aThemeOpensTheDeckForTheYearQuestion() {
		TarotYear year = Screens.animated(TarotYear.class);
		year.findViewById(R.id.tv_run_menu2).performClick();
		Intent deal = shadowOf(year).getNextStartedActivity();
		assertEquals("¿Qué me depara el amor en 2027?", deal.getStringExtra("name"));
		CardDeckActivity deck = Robolectric.buildActivity(CardDeckActivity.class, deal).setup().get();
		// The deck shows the question name it received in the intent extra.
		assertEquals(deal.getStringExtra("name"), ((TextView) deck.findViewById(R.id.tv_questions_name)).getText().toString());
	}
}
