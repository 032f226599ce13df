/*
 * Raw Consumer whose accept casts its argument to ShoppingCart, so any other type fails with
 * ClassCastException.
 */
package com.google.android.engage.shopping.service;

import com.google.android.engage.shopping.datamodel.ShoppingCart;

import java.util.function.Consumer;

public final class zzn implements Consumer { @Override public final void accept(Object cart) {
 final ShoppingCart shoppingCart = (ShoppingCart) cart;
 throw null;
}
}
