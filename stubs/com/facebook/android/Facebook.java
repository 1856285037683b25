/*
 * Stand-in for Facebook's Android SDK (sign-in and feed dialogs), which can't be had here.
 * Only the members the app calls. Sign-in completes at once; the feed dialog logs what it
 * was handed and completes with no post_id, since nothing is posted.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Facebook {
	private static final String TAG = "Facebook";

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	/**
	 * The activity and permissions are ignored here, where the SDK uses them for the sign-in it
	 * shows.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		Log.d(TAG, "authorize " + appId + " token=" + accessToken + " expires=" + accessExpires);
		listener.onComplete(new Bundle());
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		StringBuilder logged = new StringBuilder("dialog ").append(action);
		for (String key : parameters.keySet()) {
			logged.append('\n').append(key).append('=').append(parameters.get(key));
		}
		Log.d(TAG, logged.toString());
		listener.onComplete(new Bundle());
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		// No sign-in is ever pending.
	}
}
