package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for a time range within which an order will be ready for pickup. */
@KeepForSdk
public final class OrderReadyTimeWindow {

  /** Builder for {@link OrderReadyTimeWindow}. */
  @KeepForSdk
  public static final class Builder {}
}
