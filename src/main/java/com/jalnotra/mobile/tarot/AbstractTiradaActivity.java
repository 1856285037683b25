/*
 * Shows a menu of reading topics and hands the tapped topic to a subclass. onCreate loads topic
 * names from the topics database, fills up to six fixed menu text views with them, and passes the
 * tapped slot's 1-based position to prepareArrayList. The menu container appears at once when the
 * chinese resource flag is set. Otherwise it appears after a fortune-teller animation, the first
 * time the window gains focus. The background music preference is reapplied on create, on resume
 * and on return from request code 1, and is paused on pause. Back jumps to the main menu.
 */
package com.jalnotra.mobile.tarot;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotra.mobile.tarot.database.TemasDbAdapter;
import com.jalnotra.mobile.tarot.helpers.TarotHelper;
import com.jalnotra.mobile.tarot.util.BackgroundMusicUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

abstract class AbstractTiradaActivity extends Activity {

	/**
	 * Starts true in onCreate and is cleared when the intro animation ends, so the animation plays
	 * once per activity instance even though focus changes many times.
	 */
	private boolean animate;
	private boolean chinese;
	ImageView imv_speaker;
	List<String> temas;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.run_menu_layout);
		
		animate = true;
		chinese = getResources().getBoolean(R.bool.chinese);
		
		int [] menuIds = {R.id.tv_run_menu1, R.id.tv_run_menu2, R.id.tv_run_menu3,
				R.id.tv_run_menu4, R.id.tv_run_menu5, R.id.tv_run_menu6};
		temas = loadTemas();
		// Caps the loop at the six menu slots: with 8 topics only the first six get views, and
		// with 4 topics slots five and six keep their layout text and get no listener.
		for (int i = 0; i < Math.min(temas.size(), menuIds.length); i++) {
			// Copied into a final local so each listener captures its own 1-based position (1..6)
			// rather than the loop variable.
			final int index = i + 1;
			TextView tv_run_menu = (TextView)findViewById(menuIds[i]);
			tv_run_menu.setText(temas.get(i));
			tv_run_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					prepareArrayList(index);
				}
			});
		}
		
		imv_speaker = (ImageView)findViewById(R.id.imv_speaker);
		
		ImageView imv_help = (ImageView) findViewById(R.id.imv_help);
		TarotHelper.setHelpDialog(this, imv_help, R.string.help_string_run_view);
		
		BackgroundMusicUtils bgMusic = new BackgroundMusicUtils(this, imv_speaker);
		bgMusic.setMusicPreference();
	}

	/**
	 * Reads the name column of every row, keeps the text before the first slash and trims it, so
	 * "Amor / Love" becomes "Amor". Returns null when the cursor has no rows.
	 */
	private List<String> loadTemas() {
		TemasDbAdapter temasDbAdapter = new TemasDbAdapter(this);
		temasDbAdapter.open();
		Cursor cursorTemas = temasDbAdapter.fetchTemas();
		List<String> temas = null;
		
		if (cursorTemas.moveToFirst()) {
			temas = new ArrayList<String>(cursorTemas.getCount());
			do {
				String dbname = cursorTemas.getString(cursorTemas.getColumnIndex("name"));
				StringTokenizer tokens = new StringTokenizer(dbname, "/");
				String name = tokens.nextToken();
				temas.add(name.trim());
			} while (cursorTemas.moveToNext());
		}	
		
		// Cursor and adapter are closed before returning; the returned list of strings needs
		// neither of them open.
		cursorTemas.close();
		temasDbAdapter.close();
		return temas;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		final RelativeLayout rlMenuContainer = (RelativeLayout)findViewById(R.id.rlMenuContainer);

		// With the chinese flag the container is shown on every focus change and the animation
		// never runs.
		if (chinese) {
			rlMenuContainer.setVisibility(View.VISIBLE);
		} else if (hasFocus && animate) {
			AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					rlMenuContainer.setVisibility(View.VISIBLE);
					animate = false;
				}
			};
			TarotHelper.animaTarotista(this, listener);
		}
	}

	/**
	 * Receives the tapped topic's 1-based slot number; the subclass decides what to load or launch
	 * for it.
	 */
	abstract void prepareArrayList(int id);
	
	@Override
	protected void onPause() {
		BackgroundMusicUtils bgMusic = new BackgroundMusicUtils(this, imv_speaker);
		bgMusic.pauseMusic();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		BackgroundMusicUtils bgMusic = new BackgroundMusicUtils(this, imv_speaker);
		bgMusic.setMusicPreference();
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 1 reapplies the music preference; every result still reaches the
		// superclass.
		if (requestCode == 1) {
			BackgroundMusicUtils bgMusic = new BackgroundMusicUtils(this, imv_speaker);
			bgMusic.setMusicPreference();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// CLEAR_TOP brings an existing main menu instance forward and removes the activities above
		// it, instead of just finishing this one.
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
