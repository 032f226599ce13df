/*
 * Its constructor requests one empty ImmutableList; several entity builders and defaults classes
 * construct it.
 */
package com.google.android.engage.common.datamodel;

import com.google.common.collect.ImmutableList;

public final class EntityMetadataDefaults {
  public EntityMetadataDefaults() {
    ImmutableList.of();
  }
}
