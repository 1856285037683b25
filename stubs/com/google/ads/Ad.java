/*
 * Stand-in for the AdMob SDK: an ad, as its listener sees it. See AdView.java.
 */
package com.google.ads;

public interface Ad {
}
