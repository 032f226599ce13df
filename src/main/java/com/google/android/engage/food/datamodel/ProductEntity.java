package com.google.android.engage.food.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/** Represents a product. */
@KeepForSdk
public final class ProductEntity extends Entity {

  /**
   * A builder for a ProductEntity.
   */
  @KeepForSdk
  public static final class Builder {

    /**
     * Like the StoreEntity builder, this creates a FoodEntityHelper first and then calls
     * ImmutableList.of().
     */
    public Builder() {
      new FoodEntityHelper();
      ImmutableList.of();
    }
  }

}
