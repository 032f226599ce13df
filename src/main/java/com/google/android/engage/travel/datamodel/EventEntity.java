package com.google.android.engage.travel.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.EntityMetadataDefaults;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Final travel entity; extends Entity and adds a Builder plus a source-only category annotation.
 */
@KeepForSdk
public final class EventEntity extends Entity {

  /**
   * Builds an instance of {@link EventEntity}.
   */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      ImmutableList.of();
      ImmutableList.of();
      ImmutableList.of();
      ImmutableList.of();
      // The common datamodel defaults, here constructed after all four list calls.
      new EntityMetadataDefaults();
    }
  }

  /**
   * Eligible content categories for travel vertical.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface EligibleContentCategory {}
}
