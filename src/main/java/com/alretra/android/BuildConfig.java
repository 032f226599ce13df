package com.alretra.android;

public final class BuildConfig {
}
