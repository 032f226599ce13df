package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/** A data class for a subscription {@link EntityCluster}. */
@KeepForSdk
public final class SubscriptionCluster extends EntityCluster {

  /** Builder for {@link SubscriptionCluster}. */
  @KeepForSdk
  public static final class Builder {

    /**
     * Unlike the other cluster builders, this one does not construct ClusterDefaults.
     */
    public Builder() {
      ImmutableList.of();
    }
  }
}
