package com.google.android.engage.books.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/** A data class for a book {@link com.google.android.engage.common.datamodel.Entity}. */
@KeepForSdk
public final class EbookEntity extends Entity {

  /** Builder for {@link EbookEntity}. */
  @KeepForSdk
  public static final class Builder {
    /**
     * Shares the BookEntityDefaults type with the audiobook and series builders, so changing it
     * affects all three.
     */
    public Builder() {
      ImmutableList.of();
      new BookEntityDefaults();
    }
  }
}
