/*
 * Tests the background music service and its on/off switch under Robolectric. The first test
 * registers the app's raw track with ShadowMediaPlayer and starts the service. It lets time pass
 * on the main looper, then checks the position saved in MusicPreferences and the position a new
 * service resumes from. The second test clicks the main menu's speaker icon twice, checking the
 * saved playMusic flag and the stopped or started service request after each click.
 */
package com.jalnotra.mobile.tarot.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.jalnotra.mobile.tarot.MainMenuActivity;
import com.jalnotra.mobile.tarot.R;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicServiceTest {
	private SharedPreferences musicSettings;

	@Before
	public void music() {
		// ShadowMediaPlayer can only prepare a registered data source. The URI must match the one
		// the service plays, here with a 60000 ms length and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jalnotra.mobile.tarot/" + R.raw.musica_mp3),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Mode 0 is MODE_PRIVATE.
		musicSettings = RuntimeEnvironment.getApplication().getSharedPreferences("MusicPreferences", 0);
	}

	@Test
	public void musicLoopsAndResumesWhereItStopped() {
		ServiceController<BackgroundMusicService> service = Robolectric.buildService(BackgroundMusicService.class).create().startCommand(0, 1);
		// Reads the private field named player by reflection, so renaming that field breaks this
		// test.
		MediaPlayer player = ReflectionHelpers.getField(service.get(), "player");
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		// Idling the looper 5 s advances the shadow player's position to 5000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		service.destroy();
		assertEquals(5000, musicSettings.getInt("musicPlayedLength", 0));

		// Only created, not started, yet its player is expected to already sit at the saved 5000
		// ms.
		BackgroundMusicService again = Robolectric.buildService(BackgroundMusicService.class).create().get();
		assertEquals(5000, ((MediaPlayer) ReflectionHelpers.getField(again, "player")).getCurrentPosition());
	}

	@Test
	public void speakerIconTurnsTheMusicOffAndOn() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Clears any start made while the menu was set up, so that the start read later comes from
		// the second click.
		app.clearStartedServices();

		menu.findViewById(R.id.imv_speaker).performClick();
		// The default is true, so only a stored false passes. At the second click the default is
		// false for the same reason.
		assertFalse(musicSettings.getBoolean("playMusic", true));
		assertEquals(BackgroundMusicService.class.getName(), app.getNextStoppedService().getComponent().getClassName());

		menu.findViewById(R.id.imv_speaker).performClick();
		assertTrue(musicSettings.getBoolean("playMusic", false));
		assertEquals(BackgroundMusicService.class.getName(), app.getNextStartedService().getComponent().getClassName());
	}
}
