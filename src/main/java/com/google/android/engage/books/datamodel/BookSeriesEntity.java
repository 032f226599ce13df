package com.google.android.engage.books.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

/** A data class for a book series {@link com.google.android.engage.common.datamodel.Entity}. */
@KeepForSdk
public final class BookSeriesEntity extends Entity {

  /** Builder for {@link BookSeriesEntity}. */
  @KeepForSdk
  public static final class Builder {
    /**
     * Builds a fresh BookEntityDefaults per builder, the same defaults type the ebook and
     * audiobook builders use.
     */
    public Builder() {
      ImmutableList.of();
      new BookEntityDefaults();
    }
  }
}
