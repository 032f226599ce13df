package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A data class for an article {@link Entity}. */
@KeepForSdk
public final class ArticleEntity extends Entity {

  /** Builder for {@link ArticleEntity}. */
  @KeepForSdk
  public static final class Builder {
    /**
     * Constructs a fresh EntityMetadataDefaults per builder; the body matches the
     * GenericFeaturedEntity builder step for step.
     */
    public Builder() {
      new EntityMetadataDefaults();
      ImmutableList.of();
      ImmutableList.of();
      ImmutableList.of();
      ImmutableList.of();
    }
  }

  /** Content category for which an {@link ArticleEntity} is eligible. */
  @Retention(RetentionPolicy.SOURCE)
  public @interface EligibleContentCategory {}
}
