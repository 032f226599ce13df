package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for a continuation cluster. */
@KeepForSdk
public final class ContinuationCluster extends EntityCluster {

  /** Builder for {@link ContinuationCluster}. */
  @KeepForSdk
  public static final class Builder {

    /**
     * Each builder constructs its own ClusterDefaults, as the featured and recommendation builders
     * do.
     */
    public Builder() {
      new ClusterDefaults();
    }
  }
}
