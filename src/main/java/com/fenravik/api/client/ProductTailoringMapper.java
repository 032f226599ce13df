/*
 * Turns an integer chosen at construction into one of thirty static helper calls on
 * product-selection and product-tailoring request classes, behind the raw Function interface.
 * apply hands its input, unchanged, to the helper the selector names and returns that helper's
 * result. The mapper keeps no state beyond the final selector and checks nothing about the input.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class ProductTailoringMapper implements Function {
  /**
   * Values 0 to 6 reach product-selection classes and 7 to 28 reach product-tailoring classes; any
   * other value reaches the default branch.
   */
  public final int selector;

  public ProductTailoringMapper(final int selector) {
    this.selector = selector;
  }

  @Override
  public final Object apply(final Object input) {
    // the selector picks which request helper handles the input
    switch (selector) {
      case 0: {
        return ByProjectKeyProductSelectionsKeyByKeyProductsGet.y2(input);
      }
      case 1: {
        return ByProjectKeyProductSelectionsKeyByKeyProductsGet.U2(input);
      }
      case 2: {
        return ByProjectKeyProductSelectionsKeyByKeyProductsGet.c2(input);
      }
      case 3: {
        return ByProjectKeyProductSelectionsPost.f2(input);
      }
      case 4: {
        return ByProjectKeyProductSelectionsPost.e2(input);
      }
      case 5: {
        return ByProjectKeyProductSelectionsPostString.e2(input);
      }
      case 6: {
        return ByProjectKeyProductSelectionsPostString.c2(input);
      }
      case 7: {
        return ByProjectKeyProductTailoringByIDDelete.j2(input);
      }
      case 8: {
        return ByProjectKeyProductTailoringByIDDelete.e2(input);
      }
      case 9: {
        return ByProjectKeyProductTailoringByIDDelete.c2(input);
      }
      case 10: {
        return ByProjectKeyProductTailoringByIDDelete.f2(input);
      }
      case 11: {
        return ByProjectKeyProductTailoringByIDGet.e2(input);
      }
      case 12: {
        return ByProjectKeyProductTailoringByIDGet.c2(input);
      }
      case 13: {
        return ByProjectKeyProductTailoringByIDPost.e2(input);
      }
      case 14: {
        return ByProjectKeyProductTailoringByIDPost.c2(input);
      }
      case 15: {
        return ByProjectKeyProductTailoringByIDPostString.e2(input);
      }
      case 16: {
        return ByProjectKeyProductTailoringByIDPostString.c2(input);
      }
      case 17: {
        // Selectors 17 to 28 all call helpers on ByProjectKeyProductTailoringGet; for example,
        // selector 22 returns ByProjectKeyProductTailoringGet.L2(input).
        return ByProjectKeyProductTailoringGet.V2(input);
      }
      case 18: {
        return ByProjectKeyProductTailoringGet.f3(input);
      }
      case 19: {
        return ByProjectKeyProductTailoringGet.i3(input);
      }
      case 20: {
        return ByProjectKeyProductTailoringGet.j2(input);
      }
      case 21: {
        return ByProjectKeyProductTailoringGet.f2(input);
      }
      case 22: {
        return ByProjectKeyProductTailoringGet.L2(input);
      }
      case 23: {
        return ByProjectKeyProductTailoringGet.G2(input);
      }
      case 24: {
        return ByProjectKeyProductTailoringGet.T2(input);
      }
      case 25: {
        return ByProjectKeyProductTailoringGet.e2(input);
      }
      case 26: {
        return ByProjectKeyProductTailoringGet.U2(input);
      }
      case 27: {
        return ByProjectKeyProductTailoringGet.a3(input);
      }
      case 28: {
        return ByProjectKeyProductTailoringGet.c2(input);
      }
      default: {
        // Unmatched selectors, such as 29 or any negative, end here with
        // ByProjectKeyProductTailoringHead.e2. ProductTypeTailoringMapper's selector 0 calls c2 on
        // the same class instead.
        return ByProjectKeyProductTailoringHead.e2(input);
      }
    }
  }
}
