/*
 * Links a speaker icon to the music service and to the playMusic flag in MusicPreferences. All
 * fields are static, so every instance shares the last context and icon it was given.
 * setMusicPreference must run before any tap: it reads the saved flag, starts the service when the
 * flag is on, and makes each tap toggle the flag, the icon and the service. pauseMusic stops the
 * service when it is called while another app's task is in front.
 */
package com.jalnotra.mobile.tarot.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.jalnotra.mobile.tarot.R;
import com.jalnotra.mobile.tarot.service.BackgroundMusicService;

import java.util.List;

public class BackgroundMusicUtils {
	private static Context context;
	private static Intent musicService;
	private static SharedPreferences musicSettings;
	private static ImageView imv_speaker;
	private static boolean playMusic = false;

	/**
	 * Overwrites the shared static context and icon, so a newer instance also redirects older
	 * ones.
	 */
	public BackgroundMusicUtils(Context ctx, ImageView speakerView) {
		context = ctx;
		imv_speaker = speakerView;
	}
	public void setSpeakerView(ImageView speakerView){
		imv_speaker = speakerView;
	}
	public void setMusicPreference(){
		musicService = new Intent(context, BackgroundMusicService.class);
		musicSettings = context.getSharedPreferences("MusicPreferences", Context.MODE_PRIVATE);

		playMusic = musicSettings.getBoolean("playMusic", true);//true is default if not yet set
		if (playMusic) {
			imv_speaker.setBackgroundResource(R.drawable.speaker_icon);
			context.startService(musicService);
		} else {
			imv_speaker.setBackgroundResource(R.drawable.speaker_icon_off);
		}
		imv_speaker.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor prefEditor = musicSettings.edit();
				// With the flag true, a tap stores false, shows the off icon and stops the
				// service. The re-read below then sees false, so the next tap starts the service
				// again.
				if (playMusic) {
					prefEditor.putBoolean("playMusic", false);
					imv_speaker.setBackgroundResource(R.drawable.speaker_icon_off);
					context.stopService(musicService);
				} else {
					prefEditor.putBoolean("playMusic", true);
					imv_speaker.setBackgroundResource(R.drawable.speaker_icon);
					context.startService(musicService);
				}
				prefEditor.commit();// update the shared preferences
				playMusic = musicSettings.getBoolean("playMusic", true);// must reset local variable because it has changed
			}
		});
	}
	public void pauseMusic(){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the foremost task is fetched; if its top activity belongs to this package, the
		// music keeps playing.
		List<RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		if (!taskInfo.isEmpty()) {
			ComponentName topActivity = taskInfo.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				Intent musicService= new Intent(context, BackgroundMusicService.class);
				context.stopService(musicService);
			}
		}
	}
}
