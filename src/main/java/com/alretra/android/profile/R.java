package com.alretra.android.profile;

public final class R {}
