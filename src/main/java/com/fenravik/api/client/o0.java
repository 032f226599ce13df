/*
 * Pairs one request object with an int. On get(), it casts the request to the concrete type the
 * int names, passes it to a static helper of that type and returns the helper's result. The same
 * get() satisfies both the JSON and the file supplier interfaces, so one instance can be handed to
 * either. Cases 0 to 28 each pick a type, and every other int goes to the default branch. Nothing
 * runs until get() is called, and each call repeats the cast and the helper call.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.TypeBodyApiMethod;
import io.zalsavan.rmf.base.client.utils.FileUtils;
import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

import java.io.IOException;

public final class o0 implements JsonUtils.SupplierThrowingIOException, FileUtils.SupplierThrowingIOException {

  /**
   * Stored as the general TypeBodyApiMethod. Its runtime class must match the type chosen by a, or
   * the cast in get() throws ClassCastException. A null passes any cast and reaches the helper as
   * null.
   */
  public final TypeBodyApiMethod b;
  /**
   * Selects the branch in get() and is fixed at construction.
   */
  public final int a;

  public o0(final TypeBodyApiMethod typeBodyApiMethod, final int i) {
    this.a = i;
    this.b = typeBodyApiMethod;
  }

  /**
   * Declared to throw IOException, so an IOException from the chosen helper reaches the caller as
   * is, without being wrapped.
   */
  @Override
  public final Object get() throws IOException {
    // The selector a picks the concrete request type that b is cast to.
    switch (this.a) {
      case 0:
        return ByProjectKeyInStoreKeyByStoreKeyMeLoginPost.c2((ByProjectKeyInStoreKeyByStoreKeyMeLoginPost) this.b);
      case 1:
        return ByProjectKeyInStoreKeyByStoreKeyMeOrdersPost.e2((ByProjectKeyInStoreKeyByStoreKeyMeOrdersPost) this.b);
      case 2:
        return ByProjectKeyInStoreKeyByStoreKeyMePasswordPost.c2((ByProjectKeyInStoreKeyByStoreKeyMePasswordPost) this.b);
      case 3:
        return ByProjectKeyInStoreKeyByStoreKeyMePasswordResetPost.c2((ByProjectKeyInStoreKeyByStoreKeyMePasswordResetPost) this.b);
      case 4:
        return ByProjectKeyInStoreKeyByStoreKeyMePost.c2((ByProjectKeyInStoreKeyByStoreKeyMePost) this.b);
      case 5:
        // Example: new o0(r, 5).get() needs r to be a
        // ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDPost and returns that class's f2(r).
        return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDPost.f2((ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDPost) this.b);
      case 6:
        return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyPost.c2((ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyPost) this.b);
      case 7:
        return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsPost.f2((ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsPost) this.b);
      case 8:
        return ByProjectKeyInStoreKeyByStoreKeyMeSignupPost.c2((ByProjectKeyInStoreKeyByStoreKeyMeSignupPost) this.b);
      case 9:
        return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDPost.f2((ByProjectKeyInStoreKeyByStoreKeyOrdersByIDPost) this.b);
      case 10:
        return ByProjectKeyInStoreKeyByStoreKeyOrdersOrderNumberByOrderNumberPost.f2((ByProjectKeyInStoreKeyByStoreKeyOrdersOrderNumberByOrderNumberPost) this.b);
      case 11:
        return ByProjectKeyInStoreKeyByStoreKeyOrdersPost.c2((ByProjectKeyInStoreKeyByStoreKeyOrdersPost) this.b);
      case 12:
        return ByProjectKeyInStoreKeyByStoreKeyOrdersQuotesPost.c2((ByProjectKeyInStoreKeyByStoreKeyOrdersQuotesPost) this.b);
      case 13:
        return ByProjectKeyInStoreKeyByStoreKeyProductTailoringPost.f2((ByProjectKeyInStoreKeyByStoreKeyProductTailoringPost) this.b);
      case 14:
        // Cases 14 and 16 call G2 and L2, whereas every other case uses c2, e2 or f2. The method
        // name is therefore taken from each type on its own, not from a shared pattern.
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost.G2((ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost) this.b);
      case 15:
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringPost.f2((ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringPost) this.b);
      case 16:
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost.L2((ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost) this.b);
      case 17:
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringPost.f2((ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringPost) this.b);
      case 18:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDPost.f2((ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDPost) this.b);
      case 19:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyPost.f2((ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyPost) this.b);
      case 20:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsPost.e2((ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsPost) this.b);
      case 21:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDPost.c2((ByProjectKeyInStoreKeyByStoreKeyQuotesByIDPost) this.b);
      case 22:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyPost.e2((ByProjectKeyInStoreKeyByStoreKeyQuotesKeyByKeyPost) this.b);
      case 23:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesPost.c2((ByProjectKeyInStoreKeyByStoreKeyQuotesPost) this.b);
      case 24:
        return ByProjectKeyInStoreKeyByStoreKeyShoppingListsByIDPost.c2((ByProjectKeyInStoreKeyByStoreKeyShoppingListsByIDPost) this.b);
      case 25:
        return ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyPost.e2((ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyPost) this.b);
      case 26:
        return ByProjectKeyInStoreKeyByStoreKeyShoppingListsPost.e2((ByProjectKeyInStoreKeyByStoreKeyShoppingListsPost) this.b);
      case 27:
        return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDPost.c2((ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDPost) this.b);
      case 28:
        return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyPost.c2((ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyPost) this.b);
      // Covers 29 and any value outside 0 to 28. An unknown index casts b to
      // ByProjectKeyInStoreKeyByStoreKeyStagedQuotesPost, and that cast fails for any other
      // request type.
      default:
        return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesPost.f2((ByProjectKeyInStoreKeyByStoreKeyStagedQuotesPost) this.b);
    }
  }
}
