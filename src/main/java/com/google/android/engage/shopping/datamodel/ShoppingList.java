/*
 * ShoppingList extends zzf and adds no members of its own. Its nested Builder has a constructor
 * that creates a zzh without keeping a reference to it.
 */
package com.google.android.engage.shopping.datamodel;

import com.google.android.engage.common.datamodel.zzf;
import com.google.android.engage.common.datamodel.zzh;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class ShoppingList extends zzf {

  /** Builds the shopping list cluster. */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      new zzh();
    }
  }
}
