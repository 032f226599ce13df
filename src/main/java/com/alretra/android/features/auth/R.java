package com.alretra.android.features.auth;

public final class R {
    public static final class drawable {
    }

    public static final class raw {
    }
}
