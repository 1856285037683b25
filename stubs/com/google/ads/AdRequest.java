/*
 * Stand-in for the AdMob SDK: an ad request. See AdView.java.
 */
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	/**
	 * Empty here. The SDK's enum has error values.
	 */
	public enum ErrorCode {
	}

	public void addTestDevice(String testDevice) {
	}
}
