/*
 * Stand-in for the AdMob SDK's banner, which can't be had here: there is no ad network.
 * The view takes the banner's place in the layout and loadAd shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}
}
