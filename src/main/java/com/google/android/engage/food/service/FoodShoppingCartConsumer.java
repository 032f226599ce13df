/*
 * Implements Consumer for food shopping carts; accept ignores its argument and always raises a
 * NullPointerException through throw null.
 */
package com.google.android.engage.food.service;

import com.google.android.engage.food.datamodel.FoodShoppingCart;

import java.util.function.Consumer;

/** Consumer of FoodShoppingCarts. */
public final class FoodShoppingCartConsumer implements Consumer<FoodShoppingCart> {

  @Override
  public final void accept(FoodShoppingCart foodShoppingCart) {
    throw null;
  }
}
