package com.alretra.android.home;

public final class R {
    public static final class drawable {
    }
}
