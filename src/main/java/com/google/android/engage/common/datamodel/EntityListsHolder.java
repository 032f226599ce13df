/*
 * Stores no fields; its constructor only requests three empty ImmutableLists.
 */
package com.google.android.engage.common.datamodel;

import com.google.common.collect.ImmutableList;

public final class EntityListsHolder {
  public EntityListsHolder() {
    ImmutableList.of();
    ImmutableList.of();
    ImmutableList.of();
  }
}
