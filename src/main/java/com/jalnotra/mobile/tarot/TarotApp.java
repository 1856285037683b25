/*
 * Application subclass that lazily creates a single TarotYearPurchase on first request and hands
 * it to callers through from(context).
 */
package com.jalnotra.mobile.tarot;

import android.app.Application;
import android.content.Context;

public class TarotApp extends Application {

	private TarotYearPurchase typ;

	public static TarotApp from(Context context) {
		return (TarotApp) context.getApplicationContext();
	}

	public TarotYearPurchase getTarotYearPurchase() {
		if (typ == null)
			typ = new TarotYearPurchase(this);
		return typ;
	}

}
