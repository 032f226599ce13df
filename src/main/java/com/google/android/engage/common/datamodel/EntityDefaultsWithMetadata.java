/*
 * Its constructor creates an EntityMetadataDefaults and requests one empty ImmutableList, storing
 * neither.
 */
package com.google.android.engage.common.datamodel;

import com.google.common.collect.ImmutableList;

public final class EntityDefaultsWithMetadata {
  public EntityDefaultsWithMetadata() {
    new EntityMetadataDefaults();
    ImmutableList.of();
  }
}
