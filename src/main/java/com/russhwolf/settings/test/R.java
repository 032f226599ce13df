package com.russhwolf.settings.test;

public final class R {
}
