package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for the address of an entity. */
@KeepForSdk
public final class Address {

  /** Builder for {@link Address}. */
  @KeepForSdk
  public static final class Builder {}
}
