package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for a recommendation cluster. */
@KeepForSdk
public final class RecommendationCluster extends EntityCluster {

  /** Builder for {@link RecommendationCluster}. */
  @KeepForSdk
  public static final class Builder {

    /**
     * Each builder gets its own ClusterDefaults instance, a type shared with other cluster
     * builders.
     */
    public Builder() {
      new ClusterDefaults();
    }
  }
}
