/*
 * Interaction holds no state. Its Builder constructor calls ImmutableList.of(), which returns an
 * empty immutable list, and keeps nothing.
 */
package com.google.android.engage.social.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class Interaction {

  /** Builds the interaction. */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      ImmutableList.of();
    }
  }
}
