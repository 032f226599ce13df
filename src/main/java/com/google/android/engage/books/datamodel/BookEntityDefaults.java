/*
 * Each book entity builder constructs one; its constructor creates an EntityMetadataDefaults and
 * requests two empty ImmutableLists, storing none of them.
 */
package com.google.android.engage.books.datamodel;

import com.google.android.engage.common.datamodel.EntityMetadataDefaults;
import com.google.common.collect.ImmutableList;

final class BookEntityDefaults {
  public BookEntityDefaults() {
    new EntityMetadataDefaults();
    ImmutableList.of();
    ImmutableList.of();
  }
}
