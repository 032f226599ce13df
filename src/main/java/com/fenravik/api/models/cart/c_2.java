/*
 * Turns one integer, set at construction, into a choice among thirty operations over tax-price,
 * cart-discount, money, reference, asset and category model types, exposed through a raw Function.
 * apply switches on that final selector, casts the argument to what the branch needs and returns
 * its result unchanged. Most branches call a static method on a model type, taking either a raw
 * List or a single object. Four branches instead call a method on the argument itself, converting
 * money to a draft or a reference to a resource identifier.
 */
package com.fenravik.api.models.cart;

import com.fenravik.api.models.cart_discount.CartDiscount;
import com.fenravik.api.models.cart_discount.CartDiscountDraft;
import com.fenravik.api.models.cart_discount.CartDiscountPagedQueryResponse;
import com.fenravik.api.models.cart_discount.CartDiscountPatternTarget;
import com.fenravik.api.models.cart_discount.CartDiscountSetStoresAction;
import com.fenravik.api.models.cart_discount.CartDiscountUpdate;
import com.fenravik.api.models.cart_discount.CartDiscountUpdateAction;
import com.fenravik.api.models.cart_discount.CartDiscountValueAbsolute;
import com.fenravik.api.models.cart_discount.CartDiscountValueAbsoluteDraft;
import com.fenravik.api.models.cart_discount.CartDiscountValueFixed;
import com.fenravik.api.models.cart_discount.CartDiscountValueFixedDraft;
import com.fenravik.api.models.cart_discount.PatternComponent;
import com.fenravik.api.models.category.Category;
import com.fenravik.api.models.category.CategoryReference;
import com.fenravik.api.models.channel.ChannelReference;
import com.fenravik.api.models.common.Asset;
import com.fenravik.api.models.common.CentPrecisionMoney;
import com.fenravik.api.models.common.Money;
import com.fenravik.api.models.common.Reference;
import com.fenravik.api.models.common.TypedMoney;
import com.fenravik.api.models.product.ProductReference;

import java.util.List;
import java.util.function.Function;

public final class c_2 implements Function {
  public final int a;

  /**
   * No range check: an unknown value such as 40 is still valid and selects the default branch.
   */
  public c_2(final int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply( final Object arg) {
    // List branches are cases 0 to 2, 4 to 7, 10 to 12, 14, 15, 17, 21, 22, 27 and 28; their casts
    // check only that the argument is a List, not its elements. Cases 3, 8, 9, 13, 16, 18, 20, 26
    // and the default pass a single object to that type's static deepCopy.
    switch (a) {
      case 0:
        return TaxedItemPrice.a((List)arg);
      case 1:
        return TaxedPrice.a((List)arg);
      case 2:
        return TaxedPriceDraft.b1((List)arg);
      case 3:
        return Reference.deepCopy((Reference)arg);
      case 4:
        return CartDiscount.S((List)arg);
      case 5:
        return CartDiscount.m((List)arg);
      case 6:
        return CartDiscountDraft.w2((List)arg);
      case 7:
        return CartDiscountPagedQueryResponse.i((List)arg);
      case 8:
        return CartDiscount.deepCopy((CartDiscount)arg);
      case 9:
        return PatternComponent.deepCopy((PatternComponent)arg);
      case 10:
        return CartDiscountPatternTarget.b((List)arg);
      case 11:
        return CartDiscountPatternTarget.a((List)arg);
      case 12:
        return CartDiscountSetStoresAction.p0((List)arg);
      case 13:
        return CartDiscountUpdateAction.deepCopy((CartDiscountUpdateAction)arg);
      case 14:
        return CartDiscountUpdate.p((List)arg);
      case 15:
        return CartDiscountValueAbsolute.a((List)arg);
      case 16:
        return CentPrecisionMoney.deepCopy((CentPrecisionMoney)arg);
      case 17:
        return CartDiscountValueAbsoluteDraft.v0((List)arg);
      case 18:
        return Money.deepCopy((Money)arg);
      case 19:
        // Unlike the static calls, this and cases 23 to 25 invoke a method on the argument, so a
        // null argument throws NullPointerException here before any model code runs.
        return ((CentPrecisionMoney)arg).toDraft();
      case 20:
        return TypedMoney.deepCopy((TypedMoney)arg);
      case 21:
        return CartDiscountValueFixed.b((List)arg);
      case 22:
        return CartDiscountValueFixedDraft.i1((List)arg);
      case 23:
        return ((TypedMoney)arg).toDraft();
      case 24:
        // Cases 24 and 25 both produce a resource identifier but cast to different reference
        // types, so a ProductReference given to selector 24 fails the ChannelReference cast.
        return ((ChannelReference)arg).toResourceIdentifier();
      case 25:
        return ((ProductReference)arg).toResourceIdentifier();
      case 26:
        return Asset.deepCopy((Asset)arg);
      case 27:
        return Category.p1((List)arg);
      case 28:
        return Category.D1((List)arg);
      // Handles selector 29 and any value not matched above, casting the argument to
      // CategoryReference.
      default:
        return CategoryReference.deepCopy((CategoryReference)arg);
    }
  }
}
