/*
 * Stand-in for Google Play's in-app billing client: the SKUs offered and bought. See IabHelper.java.
 */
package com.jalnotra.mobile.tarot.billing;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Inventory {
	private final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
	private final Set<String> purchases = new HashSet<String>();

	void addSkuDetails(SkuDetails details) {
		skuMap.put(details.getSku(), details);
	}

	/**
	 * Records only the SKU; the billing sample's Inventory stores a whole Purchase.
	 */
	void addPurchase(String sku) {
		purchases.add(sku);
	}

	public SkuDetails getSkuDetails(String sku) {
		return skuMap.get(sku);
	}

	public boolean hasDetails(String sku) {
		return skuMap.containsKey(sku);
	}

	public boolean hasPurchase(String sku) {
		return purchases.contains(sku);
	}
}
