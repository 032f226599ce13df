package com.alretra.kmp.core.ui;

public final class R {
}
