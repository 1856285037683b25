package com.jalnotra.mobile.tarot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Opens the screens as the app does, and reads what they show. */
final class Screens {

	/** A screen that has the focus and has played the reader's animation. */
	static <T extends Activity> T animated(Class<T> screen) {
		// setup alone gives no focus. The animation starts on focus, and idleFor runs 3 s of
		// posted work.
		T activity = Robolectric.buildActivity(screen).setup().windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return activity;
	}

	/** The screen that the intro opens once the reader's animation ends. */
	static <T extends Activity> T afterTheReader(Class<? extends Activity> intro, Class<T> screen) {
		// The intro's started intent builds the next screen, extras included.
		return Robolectric.buildActivity(screen, shadowOf(animated(intro)).getNextStartedActivity()).setup().get();
	}

	static String startedActivity(Activity activity) {
		// Takes the intent off the queue; throws NullPointerException if nothing was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
