/*
 * Public cart type extending zzf; its nested Builder holds no fields, and each Builder constructor
 * call creates one zzh and discards it.
 */
package com.google.android.engage.food.datamodel;

import com.google.android.engage.common.datamodel.zzf;
import com.google.android.engage.common.datamodel.zzh;
import com.google.android.gms.common.annotation.KeepForSdk;

/** Represents a FoodShoppingCart. */
@KeepForSdk
public final class FoodShoppingCart extends zzf {

  /** A builder for an FoodShoppingCart. */
  @KeepForSdk
  public static final class Builder {

    public Builder() {
      new zzh();
    }
  }
}
