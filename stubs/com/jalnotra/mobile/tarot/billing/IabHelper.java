/*
 * Stand-in for Google Play's in-app billing client (IabHelper), which can't be had here.
 * Only the members that TarotYearPurchase calls. Setup succeeds; the inventory lists the
 * requested SKUs as offered and unpaid; a purchase flow fails; nothing is ever pending.
 * Only a test's own call to setPurchasedForTest marks a SKU as bought.
 */
package com.jalnotra.mobile.tarot.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
	private static final String TAG = "IabHelper";
	private static final Set<String> purchasedForTest = new HashSet<String>();

	private boolean debugLog;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: marks a SKU as bought (or not) for every helper. */
	public static void setPurchasedForTest(String sku, boolean purchased) {
		if (purchased) {
			purchasedForTest.add(sku);
		} else {
			purchasedForTest.remove(sku);
		}
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		for (String sku : moreSkus) {
			inventory.addSkuDetails(new SkuDetails(sku));
			if (purchasedForTest.contains(sku)) {
				inventory.addPurchase(sku);
			}
		}
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (debugLog) {
			Log.d(TAG, "Purchase of " + sku + " refused: no billing service here.");
		}
		listener.onIabPurchaseFinished(new IabResult(false, "Billing service unavailable."), null);
	}

	/**
	 * Always false here. The real helper returns true for the request code of its own purchase
	 * flow.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
