package com.google.android.engage.service;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/**
 * The request object for publishing recommendation clusters.
 */
@KeepForSdk
public class PublishRecommendationClustersRequest {

  /**
   * Builds a new {@link PublishRecommendationClustersRequest}.
   */
  @KeepForSdk
  public static class Builder {

    /** Constructs a new builder for {@link PublishRecommendationClustersRequest}. */
    public Builder() {
      // Same single list call as the other request builders; this builder has no fields of its
      // own.
      ImmutableList.of();
    }
  }
}
