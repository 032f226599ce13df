/*
 * Adapts a fixed integer selector into a java.util.Function that forwards a QueryPredicate to one
 * of several static builder methods on shopping list, transaction draft, cart draft, warning and
 * approval flow message DSL classes. The selector is set once in the constructor and never
 * changes, so each instance always routes to the same target. apply only casts its argument and
 * picks the branch. Because the Function is raw, callers receive the builder's result as Object
 * and must cast it themselves.
 */
package app.commerce.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.me.MyShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyShoppingListUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyTransactionDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.ReplicaMyCartDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.message.ApprovalFlowApprovedMessagePayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.message.ApprovalFlowApprovedMessageQueryBuilderDsl;
import com.fenravik.api.predicates.query.message.ApprovalFlowCompletedMessagePayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.message.ApprovalFlowCompletedMessageQueryBuilderDsl;
import com.fenravik.api.predicates.query.warning.ImageProcessingOngoingWarningQueryBuilderDsl;
import com.fenravik.api.predicates.query.warning.WarningObjectQueryBuilderDsl;

import java.util.function.Function;

public final class CommerceQueryDispatcher implements Function {

  /**
   * Chooses the branch apply takes; being final, it makes one instance map every input through the
   * same static method for its whole life.
   */
  public final int selector;

  public CommerceQueryDispatcher(int selector) {
    this.selector = selector;
  }

  @Override
  public final Object apply(Object obj) {
    // Copied to a local before the switch; the value cannot change anyway, since the field is
    // final.
    int selector = this.selector;
    // Any argument that is not a QueryPredicate fails here with ClassCastException before any
    // builder runs; null passes the cast and is handed on as is.
    QueryPredicate queryPredicate = (QueryPredicate) obj;
    // Selectors 0 to 28 each pick exactly one case; for example, selector 5 calls
    // MyShoppingListUpdateActionQueryBuilderDsl.a with the predicate and returns its result.
    switch (selector) {
      case 0:
        return MyShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl.c(queryPredicate);
      case 1:
        return MyShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl.a(queryPredicate);
      case 2:
        return MyShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl.c(queryPredicate);
      case 3:
        return MyShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl.a(queryPredicate);
      case 4:
        return MyShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl.b(queryPredicate);
      case 5:
        return MyShoppingListUpdateActionQueryBuilderDsl.a(queryPredicate);
      case 6:
        return MyShoppingListUpdateQueryBuilderDsl.a(queryPredicate);
      case 7:
        return MyShoppingListUpdateQueryBuilderDsl.b(queryPredicate);
      case 8:
        return MyTransactionDraftQueryBuilderDsl.a(queryPredicate);
      case 9:
        return MyTransactionDraftQueryBuilderDsl.b(queryPredicate);
      case 10:
        return MyTransactionDraftQueryBuilderDsl.c(queryPredicate);
      case 11:
        return ReplicaMyCartDraftQueryBuilderDsl.a(queryPredicate);
      case 12:
        return ImageProcessingOngoingWarningQueryBuilderDsl.b(queryPredicate);
      case 13:
        return ImageProcessingOngoingWarningQueryBuilderDsl.a(queryPredicate);
      case 14:
        return WarningObjectQueryBuilderDsl.a(queryPredicate);
      case 15:
        return WarningObjectQueryBuilderDsl.b(queryPredicate);
      case 16:
        return ApprovalFlowApprovedMessagePayloadQueryBuilderDsl.a(queryPredicate);
      case 17:
        return ApprovalFlowApprovedMessageQueryBuilderDsl.d(queryPredicate);
      case 18:
        return ApprovalFlowApprovedMessageQueryBuilderDsl.a(queryPredicate);
      case 19:
        return ApprovalFlowApprovedMessageQueryBuilderDsl.b(queryPredicate);
      case 20:
        return ApprovalFlowApprovedMessageQueryBuilderDsl.c(queryPredicate);
      case 21:
        return ApprovalFlowApprovedMessageQueryBuilderDsl.g(queryPredicate);
      case 22:
        return ApprovalFlowApprovedMessageQueryBuilderDsl.e(queryPredicate);
      case 23:
        return ApprovalFlowApprovedMessageQueryBuilderDsl.f(queryPredicate);
      case 24:
        return ApprovalFlowCompletedMessagePayloadQueryBuilderDsl.a(queryPredicate);
      case 25:
        return ApprovalFlowCompletedMessagePayloadQueryBuilderDsl.b(queryPredicate);
      case 26:
        return ApprovalFlowCompletedMessageQueryBuilderDsl.g(queryPredicate);
      case 27:
        return ApprovalFlowCompletedMessageQueryBuilderDsl.h(queryPredicate);
      case 28:
        return ApprovalFlowCompletedMessageQueryBuilderDsl.f(queryPredicate);
      // Any other selector lands here, whether it is 29 or above or negative, so no selector value
      // is ever rejected.
      default:
        return ApprovalFlowCompletedMessageQueryBuilderDsl.b(queryPredicate);
    }
  }
}
