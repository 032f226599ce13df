package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class that represents a timestamp in a given timezone. */
@KeepForSdk
public final class LocalizedTimestamp {

  /** Builder for {@link LocalizedTimestamp}. */
  @KeepForSdk
  public static final class Builder {}
}
