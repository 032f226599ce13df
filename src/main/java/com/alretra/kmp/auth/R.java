package com.alretra.kmp.auth;

public final class R {}
