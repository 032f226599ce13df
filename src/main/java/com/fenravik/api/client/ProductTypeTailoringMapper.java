/*
 * Routes each apply call to one of thirty static helpers on product-tailoring and product-type
 * request classes, chosen by the selector passed to the constructor. The input goes through uncast
 * and unchanged, and the helper's return value is the mapper's result. Its case 0 uses
 * ByProjectKeyProductTailoringHead, the same class as ProductTailoringMapper's default branch, but
 * calls its c2 helper rather than e2.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class ProductTypeTailoringMapper implements Function {
  /**
   * Values 0 to 14 target product-tailoring classes and 15 to 28 target product-type classes;
   * anything else takes the default branch.
   */
  public final int selector;

  public ProductTypeTailoringMapper(final int selector) {
    this.selector = selector;
  }

  @Override
  public final Object apply(final Object input) {
    // the selector picks which request helper handles the input
    switch (selector) {
      case 0: {
        return ByProjectKeyProductTailoringHead.c2(input);
      }
      case 1: {
        return ByProjectKeyProductTailoringKeyByKeyDelete.c2(input);
      }
      case 2: {
        return ByProjectKeyProductTailoringKeyByKeyDelete.j2(input);
      }
      case 3: {
        return ByProjectKeyProductTailoringKeyByKeyDelete.f2(input);
      }
      case 4: {
        return ByProjectKeyProductTailoringKeyByKeyDelete.e2(input);
      }
      case 5: {
        return ByProjectKeyProductTailoringKeyByKeyGet.c2(input);
      }
      case 6: {
        return ByProjectKeyProductTailoringKeyByKeyGet.e2(input);
      }
      case 7: {
        return ByProjectKeyProductTailoringKeyByKeyPost.e2(input);
      }
      case 8: {
        return ByProjectKeyProductTailoringKeyByKeyPost.c2(input);
      }
      case 9: {
        return ByProjectKeyProductTailoringKeyByKeyPostString.e2(input);
      }
      case 10: {
        return ByProjectKeyProductTailoringKeyByKeyPostString.c2(input);
      }
      case 11: {
        return ByProjectKeyProductTailoringPost.c2(input);
      }
      case 12: {
        return ByProjectKeyProductTailoringPost.f2(input);
      }
      case 13: {
        return ByProjectKeyProductTailoringPostString.e2(input);
      }
      case 14: {
        return ByProjectKeyProductTailoringPostString.c2(input);
      }
      case 15: {
        // From here on the targets are product-type classes; for example, selector 15 returns
        // ByProjectKeyProductTypesByIDDelete.j2(input).
        return ByProjectKeyProductTypesByIDDelete.j2(input);
      }
      case 16: {
        return ByProjectKeyProductTypesByIDDelete.c2(input);
      }
      case 17: {
        return ByProjectKeyProductTypesByIDDelete.f2(input);
      }
      case 18: {
        return ByProjectKeyProductTypesByIDDelete.e2(input);
      }
      case 19: {
        return ByProjectKeyProductTypesByIDGet.e2(input);
      }
      case 20: {
        return ByProjectKeyProductTypesByIDGet.c2(input);
      }
      case 21: {
        return ByProjectKeyProductTypesByIDPost.f2(input);
      }
      case 22: {
        return ByProjectKeyProductTypesByIDPost.c2(input);
      }
      case 23: {
        return ByProjectKeyProductTypesByIDPostString.c2(input);
      }
      case 24: {
        return ByProjectKeyProductTypesByIDPostString.e2(input);
      }
      case 25: {
        return ByProjectKeyProductTypesGet.T2(input);
      }
      case 26: {
        return ByProjectKeyProductTypesGet.c2(input);
      }
      case 27: {
        return ByProjectKeyProductTypesGet.a3(input);
      }
      case 28: {
        return ByProjectKeyProductTypesGet.V2(input);
      }
      default: {
        // Catches 29 and every value outside 0 to 28, sending all of them to
        // ByProjectKeyProductTypesGet.j2(input).
        return ByProjectKeyProductTypesGet.j2(input);
      }
    }
  }
}
