/*
 * Stores no fields; its constructor only requests two empty ImmutableLists.
 */
package com.google.android.engage.common.datamodel;

import com.google.common.collect.ImmutableList;

public final class EntityListDefaults {
  public EntityListDefaults() {
    ImmutableList.of();
    ImmutableList.of();
  }
}
