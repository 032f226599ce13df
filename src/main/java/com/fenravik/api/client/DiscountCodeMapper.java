/*
 * Wraps a fixed choice among thirty static helpers on the discount-code request classes as a raw
 * java.util.function.Function. The constructor stores the selector once. Each apply call switches
 * on it, passes the input object unchanged and unchecked to the chosen helper, and returns that
 * helper's result as Object. Because the selector is final, an instance routes every input to the
 * same helper.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class DiscountCodeMapper implements Function {
  /**
   * Values 0 to 28 select the labelled branches; anything else, including negatives, goes to the
   * default branch.
   */
  public final int selector;

  public DiscountCodeMapper(final int selector) {
    this.selector = selector;
  }

  @Override
  public final Object apply(final Object input) {
    // the selector picks which request helper handles the input
    switch (selector) {
      case 0: {
        return ByProjectKeyDiscountCodesByIDDelete.j2(input);
      }
      case 1: {
        return ByProjectKeyDiscountCodesByIDDelete.c2(input);
      }
      case 2: {
        return ByProjectKeyDiscountCodesByIDDelete.f2(input);
      }
      case 3: {
        return ByProjectKeyDiscountCodesByIDDelete.e2(input);
      }
      case 4: {
        return ByProjectKeyDiscountCodesByIDGet.c2(input);
      }
      case 5: {
        return ByProjectKeyDiscountCodesByIDGet.e2(input);
      }
      case 6: {
        return ByProjectKeyDiscountCodesByIDPost.f2(input);
      }
      case 7: {
        return ByProjectKeyDiscountCodesByIDPost.c2(input);
      }
      case 8: {
        return ByProjectKeyDiscountCodesByIDPostString.c2(input);
      }
      case 9: {
        return ByProjectKeyDiscountCodesByIDPostString.e2(input);
      }
      case 10: {
        // Cases 10 through 21 all route to helpers on ByProjectKeyDiscountCodesGet; for example,
        // selector 10 returns ByProjectKeyDiscountCodesGet.h3(input).
        return ByProjectKeyDiscountCodesGet.h3(input);
      }
      case 11: {
        return ByProjectKeyDiscountCodesGet.L2(input);
      }
      case 12: {
        return ByProjectKeyDiscountCodesGet.j2(input);
      }
      case 13: {
        return ByProjectKeyDiscountCodesGet.a3(input);
      }
      case 14: {
        return ByProjectKeyDiscountCodesGet.G2(input);
      }
      case 15: {
        return ByProjectKeyDiscountCodesGet.f3(input);
      }
      case 16: {
        return ByProjectKeyDiscountCodesGet.V2(input);
      }
      case 17: {
        return ByProjectKeyDiscountCodesGet.c2(input);
      }
      case 18: {
        return ByProjectKeyDiscountCodesGet.f2(input);
      }
      case 19: {
        return ByProjectKeyDiscountCodesGet.y2(input);
      }
      case 20: {
        return ByProjectKeyDiscountCodesGet.e2(input);
      }
      case 21: {
        return ByProjectKeyDiscountCodesGet.U2(input);
      }
      case 22: {
        return ByProjectKeyDiscountCodesHead.e2(input);
      }
      case 23: {
        return ByProjectKeyDiscountCodesHead.c2(input);
      }
      case 24: {
        return ByProjectKeyDiscountCodesKeyByKeyDelete.c2(input);
      }
      case 25: {
        return ByProjectKeyDiscountCodesKeyByKeyDelete.G2(input);
      }
      case 26: {
        return ByProjectKeyDiscountCodesKeyByKeyDelete.f2(input);
      }
      case 27: {
        return ByProjectKeyDiscountCodesKeyByKeyDelete.e2(input);
      }
      case 28: {
        return ByProjectKeyDiscountCodesKeyByKeyDelete.y2(input);
      }
      // Catches selector 29 and every other unlisted value, sending all of them to
      // ByProjectKeyDiscountCodesKeyByKeyDelete.j2. Case 0 also calls a helper named j2, but on
      // ByProjectKeyDiscountCodesByIDDelete.
      default: {
        return ByProjectKeyDiscountCodesKeyByKeyDelete.j2(input);
      }
    }
  }
}
