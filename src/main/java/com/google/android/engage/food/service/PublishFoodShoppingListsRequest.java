package com.google.android.engage.food.service;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/**
 * Represents the request of publishing a list of {@link
 * com.google.android.engage.food.datamodel.FoodShoppingList}.
 */
@KeepForSdk
public class PublishFoodShoppingListsRequest {

  /** A builder for a {@link PublishFoodShoppingListsRequest}. */
  @KeepForSdk
  public static class Builder {

    /**
     * Same steps as the shopping carts request builder: no fields and one ImmutableList.of() call.
     */
    public Builder() {
      ImmutableList.of();
    }
  }
}
