package com.jalnotra.mobile.tarot;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
