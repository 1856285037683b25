/*
 * Stand-in for Facebook's Android SDK: the error its API reports. See Facebook.java.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
