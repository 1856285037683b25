/*
 * Stand-in for Google Play's in-app billing client: the result of an operation. See IabHelper.java.
 */
package com.jalnotra.mobile.tarot.billing;

public class IabResult {
	private final boolean success;
	private final String message;

	IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isFailure() {
		return !success;
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
