package com.alretra.kmp.profile;

public final class R {
}
