package com.urbanairship.messagecenter.core;

public final class BuildConfig {
}
