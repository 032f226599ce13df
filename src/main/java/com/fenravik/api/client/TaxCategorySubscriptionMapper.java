/*
 * Exposes one of thirty static helpers on subscription and tax-category request classes as a raw
 * Function, picked by the selector stored at construction. apply passes its argument through
 * unchanged and returns what the helper returns. The selector never changes, so every call on one
 * instance reaches the same helper.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class TaxCategorySubscriptionMapper implements Function {
  /**
   * Values 0 to 6 go to subscription classes and 7 to 28 go to tax-category classes; values
   * outside that range take the default branch.
   */
  public final int selector;

  public TaxCategorySubscriptionMapper(final int selector) {
    this.selector = selector;
  }

  @Override
  public final Object apply(final Object input) {
    // the selector picks which request helper handles the input
    switch (selector) {
      case 0: {
        return ByProjectKeySubscriptionsGet.T2(input);
      }
      case 1: {
        return ByProjectKeySubscriptionsGet.a3(input);
      }
      case 2: {
        return ByProjectKeySubscriptionsGet.f2(input);
      }
      case 3: {
        return ByProjectKeySubscriptionsHead.c2(input);
      }
      case 4: {
        return ByProjectKeySubscriptionsHead.e2(input);
      }
      case 5: {
        return ByProjectKeySubscriptionsKeyByKeyDelete.e2(input);
      }
      case 6: {
        return ByProjectKeySubscriptionsKeyByKeyDelete.c2(input);
      }
      case 7: {
        return ByProjectKeyTaxCategoriesByIDDelete.j2(input);
      }
      case 8: {
        return ByProjectKeyTaxCategoriesByIDDelete.e2(input);
      }
      case 9: {
        return ByProjectKeyTaxCategoriesByIDDelete.f2(input);
      }
      case 10: {
        return ByProjectKeyTaxCategoriesByIDDelete.c2(input);
      }
      case 11: {
        return ByProjectKeyTaxCategoriesByIDGet.e2(input);
      }
      case 12: {
        return ByProjectKeyTaxCategoriesByIDGet.c2(input);
      }
      case 13: {
        return ByProjectKeyTaxCategoriesByIDPost.f2(input);
      }
      case 14: {
        return ByProjectKeyTaxCategoriesByIDPost.e2(input);
      }
      case 15: {
        return ByProjectKeyTaxCategoriesByIDPostString.c2(input);
      }
      case 16: {
        return ByProjectKeyTaxCategoriesByIDPostString.e2(input);
      }
      case 17: {
        // Cases 17 to 28 call ByProjectKeyTaxCategoriesGet helpers; for example, selector 19
        // returns ByProjectKeyTaxCategoriesGet.h3(input).
        return ByProjectKeyTaxCategoriesGet.c2(input);
      }
      case 18: {
        return ByProjectKeyTaxCategoriesGet.y2(input);
      }
      case 19: {
        return ByProjectKeyTaxCategoriesGet.h3(input);
      }
      case 20: {
        return ByProjectKeyTaxCategoriesGet.e2(input);
      }
      case 21: {
        return ByProjectKeyTaxCategoriesGet.j2(input);
      }
      case 22: {
        return ByProjectKeyTaxCategoriesGet.T2(input);
      }
      case 23: {
        return ByProjectKeyTaxCategoriesGet.G2(input);
      }
      case 24: {
        return ByProjectKeyTaxCategoriesGet.a3(input);
      }
      case 25: {
        return ByProjectKeyTaxCategoriesGet.L2(input);
      }
      case 26: {
        return ByProjectKeyTaxCategoriesGet.i3(input);
      }
      case 27: {
        return ByProjectKeyTaxCategoriesGet.V2(input);
      }
      case 28: {
        return ByProjectKeyTaxCategoriesGet.f3(input);
      }
      default: {
        // Selector 29, any larger value and any negative value all end here, calling
        // ByProjectKeyTaxCategoriesHead.e2(input).
        return ByProjectKeyTaxCategoriesHead.e2(input);
      }
    }
  }
}
