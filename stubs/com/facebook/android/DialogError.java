/*
 * Stand-in for Facebook's Android SDK: the error a dialog reports. See Facebook.java.
 */
package com.facebook.android;

public class DialogError extends Throwable {
}
