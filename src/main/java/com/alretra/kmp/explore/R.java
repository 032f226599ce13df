package com.alretra.kmp.explore;

public final class R {
}
