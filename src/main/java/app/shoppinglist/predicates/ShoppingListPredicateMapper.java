/*
 * Maps an integer fixed at construction to one static builder call that takes a QueryPredicate,
 * covering the draft, line item, line item draft, paged response and top-level shopping list
 * builders. apply() casts its argument, switches on the index and returns the call's result as a
 * plain Object through the raw Function type. The final index is the only field, so the same index
 * always reaches the same call.
 */
package app.shoppinglist.predicates;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListLineItemDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListLineItemQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListPagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListQueryBuilderDsl;

import java.util.function.Function;

public final class ShoppingListPredicateMapper implements Function {

  // Selects which builder call apply() dispatches to.
  public final int index;

  /**
   * Any int is stored as is. Out-of-range values are handled only by the default branch in
   * apply().
   */
  public ShoppingListPredicateMapper(int index) {
    this.index = index;
  }

  @java.lang.Override
  public final java.lang.Object apply(java.lang.Object x) {
    // Cases are grouped by builder class, not by method letter: index 23 calls
    // ShoppingListQueryBuilderDsl.d while index 29 calls its a. Renumbering a case therefore moves
    // its callers to a different method.
    switch (index) {
      // A non-null argument of another type throws ClassCastException here before the builder
      // runs. A null argument passes the cast and is forwarded.
      case 0: return ShoppingListDraftQueryBuilderDsl.e((QueryPredicate) x);
      case 1: return ShoppingListDraftQueryBuilderDsl.b((QueryPredicate) x);
      case 2: return ShoppingListDraftQueryBuilderDsl.a((QueryPredicate) x);
      case 3: return ShoppingListDraftQueryBuilderDsl.c((QueryPredicate) x);
      case 4: return ShoppingListLineItemDraftQueryBuilderDsl.e((QueryPredicate) x);
      case 5: return ShoppingListLineItemDraftQueryBuilderDsl.b((QueryPredicate) x);
      case 6: return ShoppingListLineItemDraftQueryBuilderDsl.f((QueryPredicate) x);
      case 7: return ShoppingListLineItemDraftQueryBuilderDsl.a((QueryPredicate) x);
      case 8: return ShoppingListLineItemDraftQueryBuilderDsl.d((QueryPredicate) x);
      case 9: return ShoppingListLineItemDraftQueryBuilderDsl.c((QueryPredicate) x);
      case 10: return ShoppingListLineItemQueryBuilderDsl.g((QueryPredicate) x);
      case 11: return ShoppingListLineItemQueryBuilderDsl.d((QueryPredicate) x);
      case 12: return ShoppingListLineItemQueryBuilderDsl.c((QueryPredicate) x);
      case 13: return ShoppingListLineItemQueryBuilderDsl.e((QueryPredicate) x);
      case 14: return ShoppingListLineItemQueryBuilderDsl.f((QueryPredicate) x);
      case 15: return ShoppingListLineItemQueryBuilderDsl.a((QueryPredicate) x);
      case 16: return ShoppingListLineItemQueryBuilderDsl.h((QueryPredicate) x);
      case 17: return ShoppingListLineItemQueryBuilderDsl.b((QueryPredicate) x);
      case 18: return ShoppingListPagedQueryResponseQueryBuilderDsl.d((QueryPredicate) x);
      case 19: return ShoppingListPagedQueryResponseQueryBuilderDsl.b((QueryPredicate) x);
      case 20: return ShoppingListPagedQueryResponseQueryBuilderDsl.c((QueryPredicate) x);
      case 21: return ShoppingListPagedQueryResponseQueryBuilderDsl.e((QueryPredicate) x);
      case 22: return ShoppingListPagedQueryResponseQueryBuilderDsl.a((QueryPredicate) x);
      case 23: return ShoppingListQueryBuilderDsl.d((QueryPredicate) x);
      case 24: return ShoppingListQueryBuilderDsl.g((QueryPredicate) x);
      case 25: return ShoppingListQueryBuilderDsl.e((QueryPredicate) x);
      case 26: return ShoppingListQueryBuilderDsl.i((QueryPredicate) x);
      case 27: return ShoppingListQueryBuilderDsl.b((QueryPredicate) x);
      case 28: return ShoppingListQueryBuilderDsl.h((QueryPredicate) x);
      // This serves index 29 and every value outside 0 to 28, negatives included, so index -1 and
      // index 29 give the same result.
      default: return ShoppingListQueryBuilderDsl.a((QueryPredicate) x);
    }
  }
}
