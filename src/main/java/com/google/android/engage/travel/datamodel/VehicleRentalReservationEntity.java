package com.google.android.engage.travel.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.zzai;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class VehicleRentalReservationEntity extends Entity {

  /** Builds an instance of {@link VehicleRentalReservationEntity}. */
  @KeepForSdk
  public static final class Builder {
    public Builder() {
      // Common datamodel zzai, constructed before the list call, as in the other reservation
      // builders.
      new zzai();
      ImmutableList.of();
    }
  }
}
