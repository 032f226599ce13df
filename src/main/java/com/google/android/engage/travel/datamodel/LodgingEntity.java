package com.google.android.engage.travel.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.EntityMetadataDefaults;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class LodgingEntity extends Entity {

  /**
   * Builds an instance of {@link LodgingEntity}.
   */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      ImmutableList.of();
      ImmutableList.of();
      // The common datamodel defaults, created after two list calls and before the last one.
      new EntityMetadataDefaults();
      ImmutableList.of();
    }
  }
}
