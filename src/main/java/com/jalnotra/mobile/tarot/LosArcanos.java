/*
 * Shows a splash screen with background music bound to its speaker icon, then opens
 * LosArcanosActivity. When the R.bool.chinese resource is true, it skips the tarot-reader
 * animation and starts LosArcanosActivity with no transition. Otherwise, every time the window
 * gains focus, it runs the animation and starts that activity with a fade when the animation ends.
 * Back goes to MainMenuActivity.
 */
package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.jalnotra.mobile.tarot.helpers.TarotHelper;
import com.jalnotra.mobile.tarot.util.BackgroundMusicUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

public class LosArcanos extends Activity {

	private Intent intent;
	private boolean chinese;
	public LosArcanos() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		chinese = getResources().getBoolean(R.bool.chinese);
		intent = new Intent(this, LosArcanosActivity.class);
		// In this mode LosArcanosActivity is started both here and again in onWindowFocusChanged.
		if (chinese) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}

		setContentView(R.layout.background_animation);
		ImageView imv_speaker = (ImageView) findViewById(R.id.imv_speaker);
		BackgroundMusicUtils bgMusic = new BackgroundMusicUtils(this,
				imv_speaker);
		bgMusic.setMusicPreference();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!chinese) {
			if (hasFocus) {
				// Runs on every focus gain, so coming back to this screen plays the animation
				// again and reopens LosArcanosActivity.
				TarotHelper.animaTarotista(this, new AnimatorListenerAdapter() {
					// Listener
					@Override
					public void onAnimationEnd(Animator animation) {
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in,
								R.anim.fade_out);
					}
				});
			}
		} else if (hasFocus) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}

	}

	// Capture when back is pressed and redirects to MainMenuActivity.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			final Intent i = new Intent(this, MainMenuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			// Consuming the key prevents the default back handling from finishing this activity.
			return true; // always eat it!
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
