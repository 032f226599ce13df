package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for the user settings card {@link Entity}. */
@KeepForSdk
public final class UserSettingsCardEntity extends Entity {

  /** Builder for {@link UserSettingsCardEntity}. */
  public static final class Builder {

    /**
     * Builds its common metadata through the same package-private builder the sign-in card builder
     * uses.
     */
    public Builder() {
      new EngagementEntityCommonMetadata.Builder();
    }
  }
}
