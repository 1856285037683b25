/*
 * Plays the fortune-teller animation, then opens InfoActivity with a fade. With the chinese
 * resource flag it skips the animation and starts InfoActivity without a transition, both from
 * onCreate and again on each focus gain. Back returns to the main menu and clears the activities
 * above it.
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

public class Info extends Activity {
	
	/**
	 * Built once in onCreate and reused for every start, so the no-animation flag set on it there
	 * stays on.
	 */
	private Intent intent;
	private boolean chinese;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = new Intent(this, InfoActivity.class);
		chinese = getResources().getBoolean(R.bool.chinese);
		
		if (chinese) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}
		
		setContentView(R.layout.background_animation);
		
		ImageView imv_speaker = (ImageView)findViewById(R.id.imv_speaker);
		BackgroundMusicUtils bgMusic = new BackgroundMusicUtils(this, imv_speaker);
		bgMusic.setMusicPreference();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (!chinese) {
			// The animation runs again each time the window regains focus, for example when the
			// user returns from InfoActivity.
			if(hasFocus) {
				AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						startActivity(intent);
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);						
					}
				};			
				TarotHelper.animaTarotista(this, listener);
			}
		} else if (hasFocus) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, MainMenuActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
