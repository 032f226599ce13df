package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for the price and currency of an {@link Entity}. */
@KeepForSdk
public final class Price {

  /** Builder for {@link Price}. */
  @KeepForSdk
  public static final class Builder {}
}
