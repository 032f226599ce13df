/*
 * Turns an integer chosen at construction into one fixed static builder call that takes a
 * QueryPredicate, so many different calls can be passed around as instances of one Function class.
 * apply() casts its argument to QueryPredicate, switches on the stored index and returns the
 * call's result without touching it. The final index is the only field, so one instance can be
 * reused for any number of calls. Indexes 0 to 28 each name their own call, and every other value
 * lands on the default branch.
 */
package app.shoppinglist.predicates;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListReferenceQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListRemoveLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListRemoveTextLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListResourceIdentifierQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetAnonymousIdActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetBusinessUnitActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetCustomerActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetDeleteDaysAfterLastModificationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetLineItemCustomFieldActionQueryBuilderDsl;

import java.util.function.Function;

/**
 * This implements the raw Function type, so neither the argument nor the result is checked at
 * compile time. Callers get a plain Object back and must cast it to whatever the selected builder
 * call returns.
 */
public final class ShoppingListActionPredicateMapper implements Function {

  // Selects which builder call apply() dispatches to.
  public final int index;

  /**
   * Any int is accepted without a range check. An index outside 0 to 28 has no effect until
   * apply() runs and falls to the default branch.
   */
  public ShoppingListActionPredicateMapper(int index) {
    this.index = index;
  }

  @java.lang.Override
  public final java.lang.Object apply(java.lang.Object x) {
    // The switch runs again on each call, so the same index always picks the same builder method.
    // For example, index 5 sends x to ShoppingListRemoveLineItemActionQueryBuilderDsl.c.
    switch (index) {
      // A non-null x of another type makes the cast throw ClassCastException before any builder
      // code runs. A null x passes the cast and reaches the call unchanged.
      case 0: return ShoppingListQueryBuilderDsl.c((QueryPredicate) x);
      case 1: return ShoppingListQueryBuilderDsl.f((QueryPredicate) x);
      case 2: return ShoppingListReferenceQueryBuilderDsl.a((QueryPredicate) x);
      case 3: return ShoppingListReferenceQueryBuilderDsl.b((QueryPredicate) x);
      case 4: return ShoppingListRemoveLineItemActionQueryBuilderDsl.a((QueryPredicate) x);
      case 5: return ShoppingListRemoveLineItemActionQueryBuilderDsl.c((QueryPredicate) x);
      case 6: return ShoppingListRemoveLineItemActionQueryBuilderDsl.d((QueryPredicate) x);
      case 7: return ShoppingListRemoveLineItemActionQueryBuilderDsl.b((QueryPredicate) x);
      case 8: return ShoppingListRemoveTextLineItemActionQueryBuilderDsl.b((QueryPredicate) x);
      case 9: return ShoppingListRemoveTextLineItemActionQueryBuilderDsl.d((QueryPredicate) x);
      case 10: return ShoppingListRemoveTextLineItemActionQueryBuilderDsl.a((QueryPredicate) x);
      case 11: return ShoppingListRemoveTextLineItemActionQueryBuilderDsl.c((QueryPredicate) x);
      case 12: return ShoppingListResourceIdentifierQueryBuilderDsl.c((QueryPredicate) x);
      case 13: return ShoppingListResourceIdentifierQueryBuilderDsl.a((QueryPredicate) x);
      case 14: return ShoppingListResourceIdentifierQueryBuilderDsl.b((QueryPredicate) x);
      case 15: return ShoppingListSetAnonymousIdActionQueryBuilderDsl.a((QueryPredicate) x);
      case 16: return ShoppingListSetAnonymousIdActionQueryBuilderDsl.b((QueryPredicate) x);
      case 17: return ShoppingListSetBusinessUnitActionQueryBuilderDsl.a((QueryPredicate) x);
      case 18: return ShoppingListSetCustomFieldActionQueryBuilderDsl.c((QueryPredicate) x);
      case 19: return ShoppingListSetCustomFieldActionQueryBuilderDsl.a((QueryPredicate) x);
      case 20: return ShoppingListSetCustomFieldActionQueryBuilderDsl.b((QueryPredicate) x);
      case 21: return ShoppingListSetCustomTypeActionQueryBuilderDsl.a((QueryPredicate) x);
      case 22: return ShoppingListSetCustomerActionQueryBuilderDsl.a((QueryPredicate) x);
      case 23: return ShoppingListSetDeleteDaysAfterLastModificationActionQueryBuilderDsl.a((QueryPredicate) x);
      case 24: return ShoppingListSetDeleteDaysAfterLastModificationActionQueryBuilderDsl.b((QueryPredicate) x);
      case 25: return ShoppingListSetDescriptionActionQueryBuilderDsl.a((QueryPredicate) x);
      case 26: return ShoppingListSetKeyActionQueryBuilderDsl.a((QueryPredicate) x);
      case 27: return ShoppingListSetKeyActionQueryBuilderDsl.b((QueryPredicate) x);
      case 28: return ShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.e((QueryPredicate) x);
      // This takes index 29 and every other value outside 0 to 28, negatives included, so index -1
      // or 100 runs this same call.
      default: return ShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.b((QueryPredicate) x);
    }
  }
}
