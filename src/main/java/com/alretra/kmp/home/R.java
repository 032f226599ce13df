package com.alretra.kmp.home;

public final class R {
}
