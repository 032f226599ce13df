package com.google.android.engage.shopping.service;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/**
 * The request object for publishing shopping list clusters.
 */
@KeepForSdk
public class PublishShoppingListsRequest {

  /**
   * Builds a request used to publish the shopping list cluster.
   */
  @KeepForSdk
  public static class Builder {

    /**
     * Only constructor of the builder; it takes no arguments and makes one ImmutableList call.
     */
    public Builder() {
      ImmutableList.of();
    }
  }
}
