package com.alretra.android.core.ui;

public final class BuildConfig {
  public BuildConfig() {
  }
}
