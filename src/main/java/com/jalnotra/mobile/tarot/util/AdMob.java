package com.jalnotra.mobile.tarot.util;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.jalnotra.mobile.tarot.R;
import com.jalnotra.mobile.tarot.service.BackgroundMusicService;

/**
 * Despliega banners de AdMob en la Activity recibida.
 */

public class AdMob implements AdListener{
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private final Activity activity;

	public AdMob(Activity context) {
		this.activity = context;
	}
	/**
	 * Metodo para mostrar el banner en la parte inferior de la pantalla
	 */
	public void DisplayAd(){
		// "adLinearLayout" is name of the layout we wish to place the ad
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.adLinearLayout);

		// Each call adds another banner to adLinearLayout, so calling it twice shows two banners.
		AdView adView = new AdView(activity, AdSize.BANNER, AD_UNIT_ID);

		// align to bottom center
		layout.setGravity(Gravity.BOTTOM|Gravity.CENTER);

		// add ad view
		layout.addView(adView);

		// set Ad request parameters
		AdRequest adRequest = new AdRequest();

		// debug: list client as simulator
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);

		// debug: test device
		adRequest.addTestDevice("C8761D986194D7F0512A8A5B9EBBE24F");

		// make the actual ad request
		adView.loadAd(adRequest);

		adView.setAdListener(this);
	}
	/**
	 * Metodo para mostrar el banner dentro de un PopUpWindow
	 * @param ll layout previo donde se desplegara el Banner
	 */
	public void DisplayAdPopUp(LinearLayout ll){
		// Same as DisplayAd, but the banner goes into the layout passed in instead of
		// adLinearLayout.
		AdView adView = new AdView(activity, AdSize.BANNER, AD_UNIT_ID);

		// align to bottom center
		ll.setGravity(Gravity.BOTTOM|Gravity.CENTER);

		// add ad view
		ll.addView(adView);

		// set Ad request parameters
		AdRequest adRequest = new AdRequest();

		// debug: list client as simulator
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);

		// debug: test device
		adRequest.addTestDevice("C8761D986194D7F0512A8A5B9EBBE24F");

		// make the actual ad request
		adView.loadAd(adRequest);

		adView.setAdListener(this);
	}

	@Override
	public void onDismissScreen(Ad arg0) {}
	@Override
	public void onLeaveApplication(Ad arg0) {
		// When an ad click leaves the app, the music service is stopped so playback does not
		// continue behind the other app.
		Intent musicService= new Intent(this.activity, BackgroundMusicService.class);
		this.activity.stopService(musicService);
	}
	@Override
	public void onPresentScreen(Ad arg0) {}
	@Override
	public void onReceiveAd(Ad arg0) {}
	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {}
}
