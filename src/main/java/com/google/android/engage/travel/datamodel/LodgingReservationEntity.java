/*
 * LodgingReservationEntity extends Entity and declares no fields. Its Builder constructor calls
 * ImmutableList.of() once, obtaining an empty immutable list that it discards.
 */
package com.google.android.engage.travel.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class LodgingReservationEntity extends Entity {

  /** Builds an instance of {@link LodgingReservationEntity}. */
  @KeepForSdk
  public static final class Builder {
    public Builder() {
      ImmutableList.of();
    }
  }
}
