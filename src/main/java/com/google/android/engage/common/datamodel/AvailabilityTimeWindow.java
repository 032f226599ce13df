package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class representing the time window that an {@code Entity} is available for display. */
@KeepForSdk
public final class AvailabilityTimeWindow {

  /** Builder for {@link AvailabilityTimeWindow}. */
  @KeepForSdk
  public static final class Builder {}
}
