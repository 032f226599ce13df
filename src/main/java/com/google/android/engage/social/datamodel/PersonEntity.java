/*
 * PersonEntity extends Entity and nests a source-retention annotation type. Its Builder
 * constructor first creates a SocialEntityDefaults, then requests three empty immutable lists, and
 * stores none of these results.
 */
package com.google.android.engage.social.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@KeepForSdk
public final class PersonEntity extends Entity {

  /**
   * Builds the person entity.
   */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      // SocialEntityDefaults in turn builds an EntityMetadataDefaults and one more empty list.
      new SocialEntityDefaults();
      ImmutableList.of();
      ImmutableList.of();
      ImmutableList.of();
    }
  }

  /** Eligible content categories for the Social vertical. */
  @Retention(RetentionPolicy.SOURCE)
  public @interface EligibleContentCategory {}
}
