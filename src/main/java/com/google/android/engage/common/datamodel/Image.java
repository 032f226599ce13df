package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for an image. */
@KeepForSdk
public final class Image {

  /** Builder for {@link Image}. */
  @KeepForSdk
  public static final class Builder {}
}
