package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/** A data class for a bundled subscription. */
@KeepForSdk
public final class BundledSubscription {

  /** Builder for {@link BundledSubscription}. */
  @KeepForSdk
  public static final class Builder {

    /**
     * Takes no arguments, so every bundled subscription builder is constructed the same way.
     */
    public Builder() {
      ImmutableList.of();
    }
  }
}
