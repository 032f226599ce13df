package com.google.android.engage.shopping.datamodel;

import com.google.android.engage.common.datamodel.zzf;
import com.google.android.engage.common.datamodel.zzh;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class ShoppingCart extends zzf {

  /** Builds the cluster of shopping cart. */
  @KeepForSdk
  public static final class Builder {
    public Builder() {
      // This is the imported common datamodel zzh.
      new zzh();
    }
  }
}
