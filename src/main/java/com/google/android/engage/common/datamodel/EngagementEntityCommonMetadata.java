/*
 * A package-private class whose Builder constructor creates an EntityMetadataDefaults; the sign-in
 * card and user settings card entity builders each construct that Builder.
 */
package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

final class EngagementEntityCommonMetadata {

  /** Builder for {@link EngagementEntityCommonMetadata}. */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      new EntityMetadataDefaults();
    }
  }
}
