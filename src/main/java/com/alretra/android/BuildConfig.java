package com.alretra.android;

public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
