package com.alretra.kmp.favourite;

public final class R {
}
