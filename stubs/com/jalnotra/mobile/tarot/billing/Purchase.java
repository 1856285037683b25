/*
 * Stand-in for Google Play's in-app billing client: a purchase. The stand-in's purchase
 * flow always fails, so none is ever made. See IabHelper.java.
 */
package com.jalnotra.mobile.tarot.billing;

public class Purchase {
	private String sku;

	/**
	 * Always null, since sku is never set.
	 */
	public String getSku() {
		return sku;
	}
}
