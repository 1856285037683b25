/*
 * Stand-in for the AdMob SDK's banner, which can't be had here: there is no ad network.
 * The view takes the banner's place and size in the layout, a plain grey strip, and loadAd shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private static final int BANNER_WIDTH_DP = 320;
	private static final int BANNER_HEIGHT_DP = 50;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setBackgroundColor(0xFF5C5C5C);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (BANNER_WIDTH_DP * density), widthMeasureSpec),
				resolveSize((int) (BANNER_HEIGHT_DP * density), heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * The listener is never called here, unlike the SDK's.
	 */
	public void setAdListener(AdListener listener) {
	}
}
