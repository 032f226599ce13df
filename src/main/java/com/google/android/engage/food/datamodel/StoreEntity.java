package com.google.android.engage.food.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/** Represents a store. */
@KeepForSdk
public final class StoreEntity extends Entity {

  /**
   * A builder for an StoreEntity.
   */
  @KeepForSdk
  public static final class Builder {

    /**
     * Same steps as the ProductEntity builder: a FoodEntityHelper first, then ImmutableList.of().
     */
    public Builder() {
      new FoodEntityHelper();
      ImmutableList.of();
    }
  }
}
