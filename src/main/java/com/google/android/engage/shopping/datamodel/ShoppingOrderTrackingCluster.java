/*
 * ShoppingOrderTrackingCluster extends zzf and declares no fields. Its Builder constructor
 * instantiates a zzab and does not store the result.
 */
package com.google.android.engage.shopping.datamodel;

import com.google.android.engage.common.datamodel.zzab;
import com.google.android.engage.common.datamodel.zzf;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class ShoppingOrderTrackingCluster extends zzf {

  /** Builds the orders cluster. */
  @KeepForSdk
  public static final class Builder {
    public Builder() {
      new zzab();
    }
  }
}
