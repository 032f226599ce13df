package com.alretra.kmp.core;

public final class R {
}
