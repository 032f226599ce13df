/*
 * Packs thirty operations on cart model types into one untyped Function, picking one by an integer
 * fixed when the instance is built. apply casts its argument to the type the chosen branch
 * expects, calls a static method on a model type, and returns that result as is. The selector is
 * the only state, so an instance always runs the same branch.
 */
package com.fenravik.api.models.cart;

import com.fenravik.api.models.order.DeliveryDraft;

import java.util.List;
import java.util.function.Function;

public final class a_2 implements Function {
  public final int a;

  /**
   * Any int is accepted here; a value outside 0 to 28 is only handled later, by the default branch
   * of apply.
   */
  public a_2(final int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply( final Object arg) {
    // Cases 0 to 3, 7, 9, 11, 13, 14, 19 to 23, 25, 26 and 28 cast the argument to a raw List,
    // which checks no element types; all other branches cast to a single model type and pass it to
    // that type's deepCopy.
    switch (a) {
      case 0:
        return Cart.n1((List)arg);
      case 1:
        return Cart.a0((List)arg);
      case 2:
        return Cart.K0((List)arg);
      case 3:
        return Cart.k2((List)arg);
      case 4:
        return DirectDiscount.deepCopy((DirectDiscount)arg);
      case 5:
        return CustomLineItem.deepCopy((CustomLineItem)arg);
      case 6:
        return LineItem.deepCopy((LineItem)arg);
      case 7:
        return CartAddCustomShippingMethodAction.x((List)arg);
      case 8:
        return DeliveryDraft.deepCopy((DeliveryDraft)arg);
      case 9:
        return CartAddLineItemAction.r0((List)arg);
      case 10:
        return MethodExternalTaxRateDraft.deepCopy((MethodExternalTaxRateDraft)arg);
      case 11:
        return CartAddShippingMethodAction.e((List)arg);
      case 12:
        return ItemShippingTarget.deepCopy((ItemShippingTarget)arg);
      case 13:
        return CartApplyDeltaToCustomLineItemShippingDetailsTargetsAction.V((List)arg);
      case 14:
        return CartApplyDeltaToLineItemShippingDetailsTargetsAction.b0((List)arg);
      case 15:
        return CustomLineItemDraft.deepCopy((CustomLineItemDraft)arg);
      case 16:
        return LineItemDraft.deepCopy((LineItemDraft)arg);
      case 17:
        return CustomShippingDraft.deepCopy((CustomShippingDraft)arg);
      case 18:
        return ShippingDraft.deepCopy((ShippingDraft)arg);
      case 19:
        return CartDraft.j1((List)arg);
      case 20:
        return CartDraft.d1((List)arg);
      case 21:
        return CartDraft.t1((List)arg);
      case 22:
        return CartDraft.M2((List)arg);
      case 23:
        return CartDraft.f0((List)arg);
      case 24:
        return Cart.deepCopy((Cart)arg);
      case 25:
        return CartPagedQueryResponse.H((List)arg);
      case 26:
        return CartSetCartTotalTaxAction.k0((List)arg);
      case 27:
        return TaxPortionDraft.deepCopy((TaxPortionDraft)arg);
      case 28:
        return CartSetDirectDiscountsAction.m((List)arg);
      // Every selector not listed above lands here, so both new a_2(29) and new a_2(-1) expect a
      // DirectDiscountDraft and throw ClassCastException for any other non-null argument.
      default:
        return DirectDiscountDraft.deepCopy((DirectDiscountDraft)arg);
    }
  }
}
