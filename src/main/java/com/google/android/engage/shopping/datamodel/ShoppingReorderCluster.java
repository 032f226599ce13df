/*
 * ShoppingReorderCluster extends zzf with no members of its own. Its Builder constructor creates a
 * zzh and keeps nothing from it.
 */
package com.google.android.engage.shopping.datamodel;

import com.google.android.engage.common.datamodel.zzf;
import com.google.android.engage.common.datamodel.zzh;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class ShoppingReorderCluster extends zzf {

  /** Builds the reorder recommendation cluster. */
  @KeepForSdk
  public static final class Builder {
    public Builder() {
      new zzh();
    }
  }
}
