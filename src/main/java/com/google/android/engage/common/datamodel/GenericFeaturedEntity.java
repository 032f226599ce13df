package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A data class for a generic featured {@link Entity}. */
@KeepForSdk
public final class GenericFeaturedEntity extends Entity {

  /** Builder for {@link GenericFeaturedEntity}. */
  @KeepForSdk
  public static final class Builder {

    /**
     * Constructs a fresh EntityMetadataDefaults per builder; the body matches the ArticleEntity
     * builder step for step, so edits to one may need mirroring.
     */
    public Builder() {
      new EntityMetadataDefaults();
      ImmutableList.of();
      ImmutableList.of();
      ImmutableList.of();
      ImmutableList.of();
    }
  }

  /** Content category for which a {@link GenericFeaturedEntity} is eligible. */
  @Retention(RetentionPolicy.SOURCE)
  public @interface EligibleContentCategory {}
}
