package com.alretra.kmp.algolia;

public final class R {}
