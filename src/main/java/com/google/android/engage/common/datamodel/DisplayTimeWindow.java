package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for the time window during which an {@link Entity} should be displayed. */
@KeepForSdk
public final class DisplayTimeWindow {

  /** Builder for {@link DisplayTimeWindow}. */
  @KeepForSdk
  public static final class Builder {}
}
