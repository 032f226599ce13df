package com.alretra.kmp.parking;

public final class R {
}
