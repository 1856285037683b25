/*
 * Tests Los Arcanos as the menu opens it. After the reader's animation the deck has 22 card views,
 * whose images must decode. A card's dialog shows its title, what it represents and its three
 * planes. The share icon's feed dialog is checked through the newest log entry tagged Facebook.
 * Native graphics mode makes decoding fail if a stream is not back at its start.
 */
package com.jalnotra.mobile.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Native graphics, so that an image is only decoded from a stream that is really at its start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LosArcanosTest {

	/** Los Arcanos as the menu opens it: the reader's animation, then every card. */
	static Dialog openThirdCard() {
		LosArcanosActivity arcana = Screens.afterTheReader(LosArcanos.class, LosArcanosActivity.class);
		RelativeLayout cards = arcana.findViewById(R.id.rlLayout);
		// Every card gets its own view, 22 in all; the click on the third one opens its dialog.
		assertEquals(22, cards.getChildCount());
		// the deck's small card is the second decoding of the card's asset stream
		assertNotNull(((BitmapDrawable) ((ImageView) cards.getChildAt(2)).getDrawable()).getBitmap());
		cards.getChildAt(2).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aCardShowsWhatItRepresentsAndItsPlanes() {
		// The third child opens La Emperatriz, so the deck is laid out in a fixed order.
		Dialog card = openThirdCard();
		assertEquals("La Emperatriz", Screens.text(card, R.id.tv_selected_card_title));
		assertEquals("La fecundidad, la creatividad y la abundancia.", Screens.text(card, R.id.tv_representa));
		assertEquals("Plano espiritual: Inteligencia creadora.", Screens.text(card, R.id.tv_spiritual_plane));
		assertEquals("Plano anímico: Ternura y alegría.", Screens.text(card, R.id.tv_mood_plane));
		assertEquals("Plano material: Prosperidad y cosecha.", Screens.text(card, R.id.tv_material_plane));
	}

	@Test
	public void facebookIconSharesTheReadingInTheFeed() {
		Dialog card = openThirdCard();
		card.findViewById(R.id.imv_facebook_icon).performClick();
		// The feed is read from the newest message under the Facebook tag, which holds the dialog
		// action and its parameters.
		String feed = ShadowLog.getLogsForTag("Facebook").get(ShadowLog.getLogsForTag("Facebook").size() - 1).msg;
		assertTrue(feed, feed.startsWith("dialog feed"));
		// The description joins what the card represents, a Significado heading and the planes,
		// one per line.
		assertTrue(feed, feed.contains("description=La fecundidad, la creatividad y la abundancia.\nSignificado\n"
				+ "Plano espiritual: Inteligencia creadora.\n"));
		assertTrue(feed, feed.contains("picture=http://cards.example/assets/tarot/carta03.png"));
	}
}
