/*
 * Stand-in for Google Play's in-app billing client: an offered SKU, with the SKU as its
 * title and no description or price. See IabHelper.java.
 */
package com.jalnotra.mobile.tarot.billing;

public class SkuDetails {
	private final String sku;

	SkuDetails(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public String getTitle() {
		return sku;
	}

	public String getDescription() {
		return "";
	}

	public String getPrice() {
		return "";
	}

	@Override
	public String toString() {
		return "SkuDetails: " + sku;
	}
}
