package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for the badge of an {@link Entity}. */
@KeepForSdk
public final class Badge {

  /** Builder for {@link Badge}. */
  @KeepForSdk
  public static final class Builder {}
}
