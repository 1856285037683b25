/*
 * Drives the TuCarta activity under Robolectric. Most tests set the day, month and year wheels,
 * press the continue button and read the card from the latest dialog; the last test checks how the
 * day wheel reacts to a change of month.
 */
package com.jalnotra.mobile.tarot;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.jalnotra.mobile.tarot.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class TuCartaTest {
	private TuCarta tuCarta;
	private WheelView day;
	private WheelView month;
	private WheelView year;

	@Before
	public void openTuCarta() {
		tuCarta = Robolectric.buildActivity(TuCarta.class).setup().get();
		day = tuCarta.findViewById(R.id.day);
		month = tuCarta.findViewById(R.id.month);
		year = tuCarta.findViewById(R.id.year);
	}

	private void setBirthDate(int d, int m, int y) {
		// The year index counts from the current year minus 100. In 2024, 1990 gives 1990 - 1924 =
		// 66.
		year.setCurrentItem(y - (Calendar.getInstance().get(Calendar.YEAR) - 100));
		// Month and day wheels are zero-based, so 15 May is month index 4 and day index 14.
		month.setCurrentItem(m - 1);
		day.setCurrentItem(d - 1);
	}

	private String cardOf(int d, int m, int y) {
		setBirthDate(d, m, y);
		tuCarta.findViewById(R.id.btn_continue).performClick();
		// The click must come first, so that the dialog it opens is the latest one.
		return Screens.text(ShadowDialog.getLatestDialog(), R.id.tv_selected_card_title);
	}

	@Test
	public void birthDateShowsItsCard() {
		// 1+5 + 5 + 1+9+9+0 = 30, 3+0 = 3
		assertEquals("La Emperatriz", cardOf(15, 5, 1990));
		assertEquals("Plano espiritual: Inteligencia creadora.",
				Screens.text(ShadowDialog.getLatestDialog(), R.id.tv_spiritual_plane));
	}

	/**
	 * Both dates reduce to 10, and only the day differs: odd gives El Mago, even gives La Rueda de
	 * la Fortuna.
	 */
	@Test
	public void tenOnAnOddDayIsTheFirstCard() {
		// 1 + 1 + 1+9+7+0 = 19, 1+9 = 10
		assertEquals("El Mago", cardOf(1, 1, 1970));
		// 2 + 1 + 1+9+6+0 = 19, 1+9 = 10
		assertEquals("La Rueda de la Fortuna", cardOf(2, 1, 1960));
	}

	@Test
	public void dayWheelFollowsTheMonth() {
		// 31 January 2023 is day index 30.
		setBirthDate(31, 1, 2023);
		assertEquals(30, day.getCurrentItem());
		// February 2023 has 28 days, so the day is expected to clamp to index 27. A later try for
		// index 30 must clamp the same way.
		month.setCurrentItem(1);
		assertEquals(27, day.getCurrentItem());
		day.setCurrentItem(30);
		assertEquals(27, day.getCurrentItem());
	}
}
