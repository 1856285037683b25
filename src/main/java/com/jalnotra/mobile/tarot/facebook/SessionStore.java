/*
 * Copies a saved access token and its expiry from the app's private shared preferences into a
 * Facebook session object.
 */
package com.jalnotra.mobile.tarot.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Devuelve al objeto Facebook la sesión guardada en las preferencias de la app.
 */
public class SessionStore {
	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";

	public static void restore(Facebook session, Context context) {
		SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		// Only a stored token triggers the restore; without one the session keeps its values, and
		// a missing expiry reads as 0.
		if (savedSession.contains(TOKEN)) {
			session.setAccessToken(savedSession.getString(TOKEN, null));
			session.setAccessExpires(savedSession.getLong(EXPIRES, 0));
		}
	}
}
