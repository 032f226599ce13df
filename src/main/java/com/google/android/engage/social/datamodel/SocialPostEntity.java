/*
 * SocialPostEntity extends Entity. Its Builder constructor creates a SocialEntityDefaults, which
 * builds an EntityMetadataDefaults and an empty list, then fetches another empty list.
 */
package com.google.android.engage.social.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class SocialPostEntity extends Entity {

  /** Builds the social post entity. */
  @KeepForSdk
  public static final class Builder {
    public Builder() {
      new SocialEntityDefaults();
      ImmutableList.of();
    }
  }
}
