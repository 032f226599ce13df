/*
 * PortraitMediaPost declares no fields. Its Builder constructor calls ImmutableList.of() for an
 * empty immutable list and keeps no reference to it.
 */
package com.google.android.engage.social.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class PortraitMediaPost {

  /**
   * Builds the portrait media post.
   */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      ImmutableList.of();
    }
  }
}
