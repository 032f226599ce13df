/*
 * Maps an integer fixed at construction to one static call, mostly line item, text line item and
 * update builders that take a QueryPredicate. apply() casts its argument to the type the chosen
 * call expects and returns that call's result unchanged as a plain Object through the raw Function
 * type. Unlike the other mappers, the branches do not share one argument type: indexes 0 to 28
 * need a QueryPredicate, while the default branch needs an ApiHttpResponse. A caller must
 * therefore pair each index with the matching kind of input.
 */
package app.shoppinglist.predicates;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetLineItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetLineItemCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetSlugActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetStoreActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.TextLineItemDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.TextLineItemQueryBuilderDsl;

import io.zalsavan.rmf.base.client.ApiHttpResponse;
import io.zalsavan.rmf.base.client.oauth2.RefreshFlowTokenSupplier;

import java.util.function.Function;

public final class TextLineItemPredicateMapper implements Function {

  // Selects which call apply() dispatches to; the last one takes an ApiHttpResponse.
  public final int index;

  /**
   * The index is not checked against the argument type the caller will later pass. A mismatch
   * shows up only as a ClassCastException inside apply().
   */
  public TextLineItemPredicateMapper(int index) {
    this.index = index;
  }

  @java.lang.Override
  public final java.lang.Object apply(java.lang.Object x) {
    // For example, index 9 casts x to QueryPredicate and calls
    // ShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.c, while the same x under index
    // 29 would be cast to ApiHttpResponse instead.
    switch (index) {
      // A non-null x that is not a QueryPredicate throws ClassCastException here. A null x passes
      // the cast and is forwarded.
      case 0: return ShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.c((QueryPredicate) x);
      case 1: return ShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.d((QueryPredicate) x);
      case 2: return ShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.a((QueryPredicate) x);
      case 3: return ShoppingListSetLineItemCustomTypeActionQueryBuilderDsl.b((QueryPredicate) x);
      case 4: return ShoppingListSetLineItemCustomTypeActionQueryBuilderDsl.a((QueryPredicate) x);
      case 5: return ShoppingListSetLineItemCustomTypeActionQueryBuilderDsl.c((QueryPredicate) x);
      case 6: return ShoppingListSetSlugActionQueryBuilderDsl.a((QueryPredicate) x);
      case 7: return ShoppingListSetStoreActionQueryBuilderDsl.a((QueryPredicate) x);
      case 8: return ShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.e((QueryPredicate) x);
      case 9: return ShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.c((QueryPredicate) x);
      case 10: return ShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.b((QueryPredicate) x);
      case 11: return ShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.d((QueryPredicate) x);
      case 12: return ShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.a((QueryPredicate) x);
      case 13: return ShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl.a((QueryPredicate) x);
      case 14: return ShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl.c((QueryPredicate) x);
      case 15: return ShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl.b((QueryPredicate) x);
      case 16: return ShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl.b((QueryPredicate) x);
      case 17: return ShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl.a((QueryPredicate) x);
      case 18: return ShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl.c((QueryPredicate) x);
      case 19: return ShoppingListUpdateActionQueryBuilderDsl.a((QueryPredicate) x);
      case 20: return ShoppingListUpdateQueryBuilderDsl.b((QueryPredicate) x);
      case 21: return ShoppingListUpdateQueryBuilderDsl.a((QueryPredicate) x);
      case 22: return TextLineItemDraftQueryBuilderDsl.a((QueryPredicate) x);
      case 23: return TextLineItemDraftQueryBuilderDsl.b((QueryPredicate) x);
      case 24: return TextLineItemDraftQueryBuilderDsl.c((QueryPredicate) x);
      case 25: return TextLineItemQueryBuilderDsl.d((QueryPredicate) x);
      case 26: return TextLineItemQueryBuilderDsl.b((QueryPredicate) x);
      case 27: return TextLineItemQueryBuilderDsl.a((QueryPredicate) x);
      case 28: return TextLineItemQueryBuilderDsl.c((QueryPredicate) x);
      // Besides index 29, every value outside 0 to 28, negatives included, lands here. An
      // out-of-range index therefore also switches the expected input from QueryPredicate to
      // ApiHttpResponse.
      default: return RefreshFlowTokenSupplier.L2((ApiHttpResponse) x);
    }
  }
}
