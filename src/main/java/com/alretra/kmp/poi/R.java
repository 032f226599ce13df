package com.alretra.kmp.poi;

public final class R {
}
