package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class to represent a video preview. */
@KeepForSdk
public final class VideoPreview {

  /** Builder for {@link VideoPreview}. */
  @KeepForSdk
  public static final class Builder {}
}
