package com.google.android.engage.food.datamodel;

import com.google.android.engage.common.datamodel.EntityMetadataDefaults;

/** Helper created by the entity builders. */
final class FoodEntityHelper {

  /**
   * Only code in this package can construct it, because the class is package-private.
   */
  public FoodEntityHelper() {
    new EntityMetadataDefaults();
  }

}
