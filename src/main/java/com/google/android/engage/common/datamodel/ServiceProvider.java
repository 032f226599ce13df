package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for the service provider of an {@link Entity}. */
@KeepForSdk
public final class ServiceProvider {

  /** Builder for {@link ServiceProvider}. */
  @KeepForSdk
  public static final class Builder {}
}
