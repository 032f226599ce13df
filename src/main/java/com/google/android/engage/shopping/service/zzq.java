/*
 * Raw Consumer whose accept casts its argument to ShoppingList, so any other type fails with
 * ClassCastException.
 */
package com.google.android.engage.shopping.service;

import com.google.android.engage.shopping.datamodel.ShoppingList;

import java.util.function.Consumer;

public final class zzq implements Consumer { @Override public final void accept(Object list) {
 final ShoppingList shoppingList = (ShoppingList) list;
 throw null;
}
}
