package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A platform-specific URI. */
@KeepForSdk
public final class PlatformSpecificUri {

  /** Builder for {@link PlatformSpecificUri}. */
  @KeepForSdk
  public static final class Builder {}
}
