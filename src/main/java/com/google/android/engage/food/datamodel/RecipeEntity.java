package com.google.android.engage.food.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;

/** Represents a recipe. */
@KeepForSdk
public final class RecipeEntity extends Entity {

  /**
   * A builder for a RecipeEntity.
   */
  @KeepForSdk
  public static final class Builder {

    /**
     * Unlike the ProductEntity and StoreEntity builders, this one makes no ImmutableList call.
     */
    public Builder() {
      new FoodEntityHelper();
    }
  }
}
