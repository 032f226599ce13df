/*
 * Dispatches a single argument to one of thirty static methods on the shopping-list and
 * staged-quote request classes, picked by the index given to the constructor. The index is stored
 * once and only read by apply, which forwards its argument unchanged and hands back the callee's
 * result.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Implements the raw Function type, so the compiler checks neither argument nor result types, and
 * callers get back a plain Object to cast.
 */
public final class w2 implements Function {
  public final int a;

  public w2(int index) {
    this.a = index;
  }

  @Override
  public final Object apply(final Object ref) {
    // The case number is the contract with whoever built the instance: renumbering a case silently
    // redirects every instance created with that number.
    switch (this.a) {
      case 0:
        return ByProjectKeyShoppingListsKeyByKeyDelete.e2(ref);
      case 1:
        return ByProjectKeyShoppingListsKeyByKeyDelete.G2(ref);
      case 2:
        return ByProjectKeyShoppingListsKeyByKeyDelete.j2(ref);
      case 3:
        return ByProjectKeyShoppingListsKeyByKeyDelete.c2(ref);
      case 4:
        return ByProjectKeyShoppingListsKeyByKeyDelete.y2(ref);
      case 5:
        return ByProjectKeyShoppingListsKeyByKeyGet.c2(ref);
      case 6:
        return ByProjectKeyShoppingListsKeyByKeyGet.e2(ref);
      case 7:
        return ByProjectKeyShoppingListsKeyByKeyPost.c2(ref);
      case 8:
        return ByProjectKeyShoppingListsKeyByKeyPost.f2(ref);
      case 9:
        return ByProjectKeyShoppingListsKeyByKeyPostString.e2(ref);
      case 10:
        return ByProjectKeyShoppingListsKeyByKeyPostString.c2(ref);
      case 11:
        return ByProjectKeyShoppingListsPost.f2(ref);
      case 12:
        return ByProjectKeyShoppingListsPost.e2(ref);
      case 13:
        return ByProjectKeyShoppingListsPostString.c2(ref);
      case 14:
        return ByProjectKeyShoppingListsPostString.e2(ref);
      // From index 15 on, the targets move from shopping-list classes to staged-quote classes.
      case 15:
        return ByProjectKeyStagedQuotesByIDDelete.f2(ref);
      case 16:
        return ByProjectKeyStagedQuotesByIDDelete.c2(ref);
      case 17:
        return ByProjectKeyStagedQuotesByIDDelete.y2(ref);
      case 18:
        return ByProjectKeyStagedQuotesByIDDelete.e2(ref);
      case 19:
        return ByProjectKeyStagedQuotesByIDDelete.G2(ref);
      case 20:
        return ByProjectKeyStagedQuotesByIDDelete.j2(ref);
      case 21:
        return ByProjectKeyStagedQuotesByIDGet.e2(ref);
      case 22:
        return ByProjectKeyStagedQuotesByIDGet.c2(ref);
      case 23:
        return ByProjectKeyStagedQuotesByIDPost.c2(ref);
      case 24:
        return ByProjectKeyStagedQuotesByIDPost.f2(ref);
      case 25:
        return ByProjectKeyStagedQuotesByIDPostString.c2(ref);
      case 26:
        return ByProjectKeyStagedQuotesByIDPostString.e2(ref);
      case 27:
        return ByProjectKeyStagedQuotesGet.y2(ref);
      case 28:
        return ByProjectKeyStagedQuotesGet.f2(ref);
      // Catches 29 and every out-of-range index, negative ones too, so a bad index still calls
      // ByProjectKeyStagedQuotesGet.i3 rather than failing here.
      default:
        return ByProjectKeyStagedQuotesGet.i3(ref);
    }
  }
}
