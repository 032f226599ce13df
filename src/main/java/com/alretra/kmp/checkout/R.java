package com.alretra.kmp.checkout;

public final class R {
}
