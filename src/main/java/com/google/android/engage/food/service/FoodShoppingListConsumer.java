/*
 * Implements Consumer for food shopping lists; accept ignores its argument and always raises a
 * NullPointerException through throw null.
 */
package com.google.android.engage.food.service;

import com.google.android.engage.food.datamodel.FoodShoppingList;

import java.util.function.Consumer;

/** Consumer of FoodShoppingLists. */
public final class FoodShoppingListConsumer implements Consumer<FoodShoppingList> {

  @Override
  public final void accept(FoodShoppingList foodShoppingList) {
    throw null;
  }
}
