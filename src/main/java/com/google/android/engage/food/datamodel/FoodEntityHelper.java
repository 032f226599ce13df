package com.google.android.engage.food.datamodel;

/** Helper created by the entity builders. */
final class FoodEntityHelper {

  /**
   * Only code in this package can construct it, because the class is package-private.
   */
  public FoodEntityHelper() {
  }

}
