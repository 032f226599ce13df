package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Defines the rating of an {@link Entity}. */
@KeepForSdk
public final class Rating {

  /** Builder for {@link Rating}. */
  @KeepForSdk
  public static final class Builder {}
}
