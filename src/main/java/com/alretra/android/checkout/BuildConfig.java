package com.alretra.android.checkout;

public final class BuildConfig {
}
