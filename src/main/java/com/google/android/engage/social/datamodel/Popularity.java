/*
 * Popularity declares no fields. Its Builder constructor obtains an empty immutable list via
 * ImmutableList.of() and discards it.
 */
package com.google.android.engage.social.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class Popularity {

  /** Builds the popularity. */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      ImmutableList.of();
    }
  }
}
