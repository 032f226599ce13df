/*
 * EventReservationEntity extends Entity and nests a source-retention annotation type. Its Builder
 * constructor requests empty immutable lists and keeps none of them.
 */
package com.google.android.engage.travel.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@KeepForSdk
public final class EventReservationEntity extends Entity {

  /** Builds an instance of {@link EventReservationEntity}. */
  @KeepForSdk
  public static final class Builder {
    public Builder() {
      // ImmutableList.of() with no arguments returns an empty, unmodifiable list. This constructor
      // makes the call three times in a row and assigns no results.
      ImmutableList.of();
      ImmutableList.of();
      ImmutableList.of();
    }
  }

  /**
   * Eligible content categories for travel vertical.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface EligibleContentCategory {}
}
