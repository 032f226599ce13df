package com.alretra.kmp.core.api;

public final class R {
}
