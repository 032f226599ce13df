package com.google.android.engage.shopping.service;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/**
 * The request object for publishing shopping cart related clusters.
 */
@KeepForSdk
public class PublishShoppingCartClustersRequest {

  /**
   * Builds a request used to publish entities related to shopping cart.
   */
  @KeepForSdk
  public static class Builder {

    /** Constructs a new builder for {@link PublishShoppingCartClustersRequest}. */
    public Builder() {
      // Runs on each new Builder; the builder has no fields, so the call leaves no per-builder
      // state.
      ImmutableList.of();
    }
  }
}
