/*
 * Routes a QueryPredicate to one of 30 static query builder methods on the shopping list draft and
 * update action DSL classes, chosen by an int fixed at construction. Each instance is a raw
 * java.util.Function, so it can be passed wherever a Function is expected and returns the
 * builder's result as Object. apply stores nothing between calls besides reading the selector, so
 * one instance can be applied to many predicates in turn.
 */
package app.commerce.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.me.MyShoppingListDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListRemoveLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListRemoveTextLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListSetDeleteDaysAfterLastModificationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListSetDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListSetLineItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListSetLineItemCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl;

import java.util.function.Function;

public final class MyShoppingListQueryDispatcher implements Function {

  /**
   * Picks the builder branch and is set once, so changing the routing means building a new
   * instance rather than altering this one.
   */
  public final int selector;

  /**
   * There is no range check here: every int is accepted, and values outside 0 to 28 fall through
   * to the default branch when apply runs.
   */
  public MyShoppingListQueryDispatcher(int selector) {
    this.selector = selector;
  }

  @Override
  public final Object apply(Object obj) {
    int selector = this.selector;
    // The cast fails with ClassCastException for any other type; a null argument is forwarded
    // unchanged to the chosen builder.
    QueryPredicate queryPredicate = (QueryPredicate) obj;
    // Within one target class the case order does not follow the method letters, so the mapping
    // must be read case by case; for example, selector 2 calls
    // MyShoppingListRemoveLineItemActionQueryBuilderDsl.d and selector 4 calls its a.
    switch (selector) {
      case 0:
        return MyShoppingListDraftQueryBuilderDsl.b(queryPredicate);
      case 1:
        return MyShoppingListDraftQueryBuilderDsl.c(queryPredicate);
      case 2:
        return MyShoppingListRemoveLineItemActionQueryBuilderDsl.d(queryPredicate);
      case 3:
        return MyShoppingListRemoveLineItemActionQueryBuilderDsl.c(queryPredicate);
      case 4:
        return MyShoppingListRemoveLineItemActionQueryBuilderDsl.a(queryPredicate);
      case 5:
        return MyShoppingListRemoveLineItemActionQueryBuilderDsl.b(queryPredicate);
      case 6:
        return MyShoppingListRemoveTextLineItemActionQueryBuilderDsl.a(queryPredicate);
      case 7:
        return MyShoppingListRemoveTextLineItemActionQueryBuilderDsl.c(queryPredicate);
      case 8:
        return MyShoppingListRemoveTextLineItemActionQueryBuilderDsl.d(queryPredicate);
      case 9:
        return MyShoppingListRemoveTextLineItemActionQueryBuilderDsl.b(queryPredicate);
      case 10:
        return MyShoppingListSetCustomFieldActionQueryBuilderDsl.c(queryPredicate);
      case 11:
        return MyShoppingListSetCustomFieldActionQueryBuilderDsl.b(queryPredicate);
      case 12:
        return MyShoppingListSetCustomFieldActionQueryBuilderDsl.a(queryPredicate);
      case 13:
        return MyShoppingListSetCustomTypeActionQueryBuilderDsl.a(queryPredicate);
      case 14:
        return MyShoppingListSetDeleteDaysAfterLastModificationActionQueryBuilderDsl.a(queryPredicate);
      case 15:
        return MyShoppingListSetDeleteDaysAfterLastModificationActionQueryBuilderDsl.b(queryPredicate);
      case 16:
        return MyShoppingListSetDescriptionActionQueryBuilderDsl.a(queryPredicate);
      case 17:
        return MyShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.d(queryPredicate);
      case 18:
        return MyShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.a(queryPredicate);
      case 19:
        return MyShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.b(queryPredicate);
      case 20:
        return MyShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.c(queryPredicate);
      case 21:
        return MyShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.e(queryPredicate);
      case 22:
        return MyShoppingListSetLineItemCustomTypeActionQueryBuilderDsl.a(queryPredicate);
      case 23:
        return MyShoppingListSetLineItemCustomTypeActionQueryBuilderDsl.b(queryPredicate);
      case 24:
        return MyShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.b(queryPredicate);
      case 25:
        return MyShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.a(queryPredicate);
      case 26:
        return MyShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.c(queryPredicate);
      case 27:
        return MyShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.d(queryPredicate);
      case 28:
        return MyShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.e(queryPredicate);
      // Selector 29, any larger value and every negative value all reach
      // MyShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl.b.
      default:
        return MyShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl.b(queryPredicate);
    }
  }
}
