package com.alretra.kmp.core.domain;

public final class R {
}
