package com.alretra.android.home;

public final class BuildConfig {
}
