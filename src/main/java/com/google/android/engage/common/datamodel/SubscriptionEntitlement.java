package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for a subscription entitlement. */
@KeepForSdk
public final class SubscriptionEntitlement {

  /** Builder for {@link SubscriptionEntitlement}. */
  @KeepForSdk
  public static final class Builder {}
}
