package com.google.android.engage.service;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * The request object for publishing continuation cluster.
 */
@KeepForSdk
public final class PublishContinuationClusterRequest {

  /**
   * Builds a new {@link PublishContinuationClusterRequest}.
   */
  @KeepForSdk
  public static final class Builder {}
}
