package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for a sign-in card {@link Entity}. */
@KeepForSdk
public final class SignInCardEntity extends Entity {

  /** Builder for {@link SignInCardEntity}. */
  public static final class Builder {

    /**
     * Same-package access is what lets this builder create the package-private metadata builder.
     */
    public Builder() {
      new EngagementEntityCommonMetadata.Builder();
    }
  }
}
