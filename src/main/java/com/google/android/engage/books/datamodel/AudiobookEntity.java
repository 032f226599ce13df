package com.google.android.engage.books.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/** A data class for a book {@link Entity} with audiobook specific information. */
@KeepForSdk
public final class AudiobookEntity extends Entity {

  /** Builder for {@link AudiobookEntity}. */
  @KeepForSdk
  public static final class Builder {
    /**
     * Each builder constructs its own BookEntityDefaults, so no defaults instance is shared
     * between builders.
     */
    public Builder() {
      ImmutableList.of();
      ImmutableList.of();
      new BookEntityDefaults();
    }
  }
}
