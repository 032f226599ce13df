package com.google.android.engage.food.service;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/**
 * Represents the request of publishing a list of {@link
 * com.google.android.engage.food.datamodel.FoodShoppingCart}.
 */
@KeepForSdk
public class PublishFoodShoppingCartsRequest {

  /** A builder for a {@link PublishFoodShoppingCartsRequest}. */
  @KeepForSdk
  public static class Builder {

    /**
     * The builder holds no fields; each constructor call only runs ImmutableList.of() once.
     */
    public Builder() {
      ImmutableList.of();
    }
  }
}
