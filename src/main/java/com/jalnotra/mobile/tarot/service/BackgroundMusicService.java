/*
 * Started, unbound service that loops one track and remembers where it stopped. onCreate seeks to
 * the position saved under musicPlayedLength in MusicPreferences, onStartCommand starts playback,
 * and onDestroy writes the current position back before it releases the player.
 */
package com.jalnotra.mobile.tarot.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.jalnotra.mobile.tarot.R;

public class BackgroundMusicService extends Service{

	private MediaPlayer player;
	private int currentLength;
	private static SharedPreferences musicSettings;
	private boolean playing = false;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		musicSettings = getSharedPreferences("MusicPreferences", MODE_PRIVATE);

		currentLength = musicSettings.getInt("musicPlayedLength", 0);
		player = MediaPlayer.create(this, R.raw.musica_mp3);
		player.setLooping(true); // Set looping
		player.setVolume(100, 100); 
		// for restart music.
		if( currentLength > 0 && !playing){
			player.seekTo(currentLength);
		}
		playing = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		player.start();
		// START_STICKY asks the system to recreate the service after killing it, which runs
		// onCreate again and resumes from the last position that was saved.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {

		if(playing){
			currentLength = player.getCurrentPosition(); 
			SharedPreferences.Editor prefEditor = musicSettings.edit();
			prefEditor.putInt("musicPlayedLength", currentLength);
			prefEditor.commit();
		}
		player.stop();
		player.release();
	}
}
