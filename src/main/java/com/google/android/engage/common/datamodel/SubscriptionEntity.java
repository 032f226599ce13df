package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/** A data class for a subscription based {@link Entity}. */
@KeepForSdk
public final class SubscriptionEntity extends Entity {

  /** Builder for {@link SubscriptionEntity}. */
  @KeepForSdk
  public static final class Builder {

    /**
     * Unlike the article and generic featured builders, this one constructs no
     * EntityMetadataDefaults.
     */
    public Builder() {
      ImmutableList.of();
      ImmutableList.of();
    }
  }
}
