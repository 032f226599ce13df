package com.google.android.engage.food.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/** Represents the restaurant information for a reservation. */
@KeepForSdk
public final class RestaurantReservationEntity extends Entity {
  /** A builder for {@link RestaurantReservationEntity}. */
  @KeepForSdk
  public static final class Builder {

    /**
     * Unlike the other food builders, this one creates no FoodEntityHelper; it calls
     * ImmutableList.of().
     */
    public Builder() {
      ImmutableList.of();
    }
  }
}
