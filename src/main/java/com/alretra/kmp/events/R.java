package com.alretra.kmp.events;

public final class R {
}
