package com.google.android.engage.service;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/**
 * The request object for deleting entity clusters.
 */
@KeepForSdk
public class DeleteClustersRequest {

  /**
   * Builds a request used to delete clusters.
   */
  @KeepForSdk
  public static class Builder {

    /** Constructs a new builder for {@link DeleteClustersRequest}. */
    public Builder() {
      // Runs once per new Builder; the builder declares no fields to hold anything from it.
      ImmutableList.of();
    }
  }
}
