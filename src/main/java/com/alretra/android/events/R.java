package com.alretra.android.events;

public final class R {
}
