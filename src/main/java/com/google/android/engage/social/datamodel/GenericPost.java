/*
 * GenericPost holds no state. Its Builder constructor calls Guava's ImmutableList.of() for an
 * empty immutable list and discards it.
 */
package com.google.android.engage.social.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class GenericPost {

  /** Builds the generic post. */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      ImmutableList.of();
    }
  }
}
