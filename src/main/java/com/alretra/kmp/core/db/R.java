package com.alretra.kmp.core.db;

public final class R {
}
