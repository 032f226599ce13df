package com.alretra.android.purchases;

public final class R {}
