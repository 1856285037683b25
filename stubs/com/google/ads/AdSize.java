/*
 * Stand-in for the AdMob SDK: a banner's size. See AdView.java.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
