package com.google.android.engage.service;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * The request object for publishing featured clusters.
 */
@KeepForSdk
public class PublishFeaturedClusterRequest {

  /**
   * Builds a request used to publish entities in a featured cluster.
   */
  @KeepForSdk
  public static class Builder {}
}
