/*
 * Package-private class whose constructor creates an EntityMetadataDefaults and an empty
 * ImmutableList, retaining neither.
 */
package com.google.android.engage.social.datamodel;

import com.google.android.engage.common.datamodel.EntityMetadataDefaults;
import com.google.common.collect.ImmutableList;

final class SocialEntityDefaults {

  public SocialEntityDefaults() {
    new EntityMetadataDefaults();
    ImmutableList.of();
  }
}
