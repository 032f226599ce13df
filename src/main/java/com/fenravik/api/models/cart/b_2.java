/*
 * Maps an integer chosen at construction to one of thirty operations on cart, order, tax-category
 * and product-tailoring model types, exposed through a raw Function. On each apply call the final
 * selector picks a switch branch, which casts the argument to the expected type, calls one static
 * method and returns its result directly. Besides the selector, no state is kept between calls, so
 * one instance can be reused for its single operation.
 */
package com.fenravik.api.models.cart;

import com.fenravik.api.models.order.Delivery;
import com.fenravik.api.models.order.ItemState;
import com.fenravik.api.models.product_tailoring.ProductTailoringUpdateAction;
import com.fenravik.api.models.tax_category.SubRate;

import java.util.List;
import java.util.function.Function;

public final class b_2 implements Function {
  public final int a;

  /**
   * The selector is stored without validation; it is read, never changed, by apply.
   */
  public b_2(final int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply( final Object arg) {
    // Cases 0, 4 to 7, 10, 12, 13, 16 to 24, 26 and 28 treat the argument as a raw List, whose
    // elements the cast does not check. Cases 1 to 3, 8, 9, 11, 14, 15, 25, 27 and the default
    // cast it to one model type and call that type's deepCopy. Cases 4 to 7 call four different
    // static methods of CustomLineItem, and cases 19 to 22 call four of LineItem, so the exact
    // selector matters even within one type.
    switch (a) {
      case 0:
        return CartUpdate.G((List)arg);
      case 1:
        return CartUpdateAction.deepCopy((CartUpdateAction)arg);
      case 2:
        return MethodTaxedPrice.deepCopy((MethodTaxedPrice)arg);
      case 3:
        return DiscountedLineItemPriceForQuantity.deepCopy((DiscountedLineItemPriceForQuantity)arg);
      case 4:
        return CustomLineItem.Y1((List)arg);
      case 5:
        return CustomLineItem.c2((List)arg);
      case 6:
        return CustomLineItem.M0((List)arg);
      case 7:
        return CustomLineItem.T2((List)arg);
      case 8:
        return MethodTaxRate.deepCopy((MethodTaxRate)arg);
      case 9:
        return ItemState.deepCopy((ItemState)arg);
      case 10:
        return CustomShippingDraft.R((List)arg);
      case 11:
        return DiscountedTotalPricePortion.deepCopy((DiscountedTotalPricePortion)arg);
      case 12:
        return DiscountOnTotalPrice.a((List)arg);
      case 13:
        return DiscountedLineItemPrice.a((List)arg);
      case 14:
        return DiscountedLineItemPortion.deepCopy((DiscountedLineItemPortion)arg);
      case 15:
        return SubRate.deepCopy((SubRate)arg);
      case 16:
        return ExternalTaxRateDraft.o0((List)arg);
      case 17:
        return ItemShippingDetails.a((List)arg);
      case 18:
        return ItemShippingDetailsDraft.l0((List)arg);
      case 19:
        return LineItem.E1((List)arg);
      case 20:
        return LineItem.X1((List)arg);
      case 21:
        return LineItem.m0((List)arg);
      case 22:
        return LineItem.k0((List)arg);
      case 23:
        return LineItemDraft.T((List)arg);
      case 24:
        return ProductTailoringUpdate.a((List)arg);
      case 25:
        return ProductTailoringUpdateAction.deepCopy((ProductTailoringUpdateAction)arg);
      case 26:
        return ShippingDraft.f((List)arg);
      case 27:
        return Delivery.deepCopy((Delivery)arg);
      case 28:
        return ShippingInfo.a((List)arg);
      // Catches selector 29 and every other unlisted value, negative ones included, and requires a
      // TaxPortion.
      default:
        return TaxPortion.deepCopy((TaxPortion)arg);
    }
  }
}
