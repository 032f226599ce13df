/*
 * Adapts one of thirty request objects into a JsonUtils supplier whose get call hands the request
 * to a static helper on the request's own class. A caller builds it with the request and a
 * selector number. get switches on the selector, casts the stored method to the class that number
 * names, and returns whatever that class's helper returns for it. Both fields are final and set
 * once, so one instance always routes the same request the same way. The selector and the runtime
 * type of method must agree, because each branch casts without a type check.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.TypeBodyApiMethod;
import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

/**
 * Holds nothing beyond the two constructor arguments and caches no result, so every get call
 * invokes the chosen helper again.
 */
public final class ApiMethodBodySupplier implements JsonUtils.SupplierThrowingIOException {
  public final TypeBodyApiMethod method;

  /**
   * Codes 0 to 28 pick a labelled branch; any other value, negative or 29 and above, reaches the
   * default branch, which treats method as ByProjectKeyOrdersEditsByIDApplyPost.
   */
  public final int selector;

  public ApiMethodBodySupplier(final TypeBodyApiMethod method, final int selector) {
    this.selector = selector;
    this.method = method;
  }

  @Override
  public final Object get() {
    // the selector tells which concrete request type the method is
    switch (selector) {
      case 0: {
        // Example: selector 0 casts method to ByProjectKeyInventoryByIDPost and returns f2 of it;
        // if method has any other type, the cast throws ClassCastException before the helper runs.
        return ByProjectKeyInventoryByIDPost.f2((ByProjectKeyInventoryByIDPost) method);
      }
      case 1: {
        return ByProjectKeyInventoryKeyByKeyPost.e2((ByProjectKeyInventoryKeyByKeyPost) method);
      }
      case 2: {
        return ByProjectKeyInventoryPost.f2((ByProjectKeyInventoryPost) method);
      }
      case 3: {
        return ByProjectKeyLoginPost.c2((ByProjectKeyLoginPost) method);
      }
      case 4: {
        return ByProjectKeyMeBusinessUnitsByIDPost.e2((ByProjectKeyMeBusinessUnitsByIDPost) method);
      }
      case 5: {
        return ByProjectKeyMeBusinessUnitsKeyByKeyPost.e2((ByProjectKeyMeBusinessUnitsKeyByKeyPost) method);
      }
      case 6: {
        return ByProjectKeyMeBusinessUnitsPost.e2((ByProjectKeyMeBusinessUnitsPost) method);
      }
      case 7: {
        return ByProjectKeyMeCartsByIDPost.f2((ByProjectKeyMeCartsByIDPost) method);
      }
      case 8: {
        return ByProjectKeyMeCartsPost.f2((ByProjectKeyMeCartsPost) method);
      }
      case 9: {
        return ByProjectKeyMeCartsReplicatePost.c2((ByProjectKeyMeCartsReplicatePost) method);
      }
      case 10: {
        return ByProjectKeyMeEmailConfirmPost.c2((ByProjectKeyMeEmailConfirmPost) method);
      }
      case 11: {
        return ByProjectKeyMeLoginPost.c2((ByProjectKeyMeLoginPost) method);
      }
      case 12: {
        return ByProjectKeyMeOrdersPost.e2((ByProjectKeyMeOrdersPost) method);
      }
      case 13: {
        return ByProjectKeyMeOrdersQuotesPost.c2((ByProjectKeyMeOrdersQuotesPost) method);
      }
      case 14: {
        return ByProjectKeyMePasswordPost.c2((ByProjectKeyMePasswordPost) method);
      }
      case 15: {
        return ByProjectKeyMePasswordResetPost.c2((ByProjectKeyMePasswordResetPost) method);
      }
      case 16: {
        return ByProjectKeyMePaymentsByIDPost.e2((ByProjectKeyMePaymentsByIDPost) method);
      }
      case 17: {
        return ByProjectKeyMePaymentsPost.f2((ByProjectKeyMePaymentsPost) method);
      }
      case 18: {
        return ByProjectKeyMePost.c2((ByProjectKeyMePost) method);
      }
      case 19: {
        return ByProjectKeyMeQuoteRequestsByIDPost.c2((ByProjectKeyMeQuoteRequestsByIDPost) method);
      }
      case 20: {
        return ByProjectKeyMeQuoteRequestsKeyByKeyPost.e2((ByProjectKeyMeQuoteRequestsKeyByKeyPost) method);
      }
      case 21: {
        return ByProjectKeyMeQuoteRequestsPost.f2((ByProjectKeyMeQuoteRequestsPost) method);
      }
      case 22: {
        return ByProjectKeyMeQuotesByIDPost.c2((ByProjectKeyMeQuotesByIDPost) method);
      }
      case 23: {
        return ByProjectKeyMeQuotesKeyByKeyPost.e2((ByProjectKeyMeQuotesKeyByKeyPost) method);
      }
      case 24: {
        return ByProjectKeyMeShoppingListsByIDPost.c2((ByProjectKeyMeShoppingListsByIDPost) method);
      }
      case 25: {
        return ByProjectKeyMeShoppingListsKeyByKeyPost.c2((ByProjectKeyMeShoppingListsKeyByKeyPost) method);
      }
      case 26: {
        return ByProjectKeyMeShoppingListsPost.e2((ByProjectKeyMeShoppingListsPost) method);
      }
      case 27: {
        return ByProjectKeyMeSignupPost.c2((ByProjectKeyMeSignupPost) method);
      }
      case 28: {
        return ByProjectKeyOrdersByIDPost.e2((ByProjectKeyOrdersByIDPost) method);
      }
      // This branch has no case label, so it also takes every selector outside 0 to 28; selector
      // 29 and selector -1 both cast method to ByProjectKeyOrdersEditsByIDApplyPost.
      default: {
        return ByProjectKeyOrdersEditsByIDApplyPost.c2((ByProjectKeyOrdersEditsByIDApplyPost) method);
      }
    }
  }
}
