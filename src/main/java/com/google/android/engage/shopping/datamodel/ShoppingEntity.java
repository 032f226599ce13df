package com.google.android.engage.shopping.datamodel;

import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.EntityMetadataDefaults;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

@KeepForSdk
public final class ShoppingEntity extends Entity {

  /**
   * Builds an instance of this {@link ShoppingEntity}.
   */
  @KeepForSdk
  public static final class Builder {
    public Builder() {
      // The common datamodel defaults are constructed before the list call.
      new EntityMetadataDefaults();
      ImmutableList.of();
    }
  }
}
