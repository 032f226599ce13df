package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for a featured {@link EntityCluster}. */
@KeepForSdk
public final class FeaturedCluster extends EntityCluster {

  /** Builder for {@link FeaturedCluster}. */
  @KeepForSdk
  public static final class Builder {

    /**
     * Uses the same ClusterDefaults type as the continuation and recommendation builders, so
     * changes there affect all three.
     */
    public Builder() {
      new ClusterDefaults();
    }
  }
}
