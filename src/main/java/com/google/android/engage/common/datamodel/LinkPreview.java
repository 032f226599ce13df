package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for representing a link preview. */
@KeepForSdk
public final class LinkPreview {

  /** Builder for {@link LinkPreview}. */
  @KeepForSdk
  public static final class Builder {}
}
