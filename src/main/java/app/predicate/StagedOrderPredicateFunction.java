/*
 * Picks, by kind, one of 30 static methods on order edit, order excerpt and staged order query
 * builder classes, applies it to the given QueryPredicate and returns the result. Kinds 0 to 28
 * are explicit cases; every other value falls past the switch to
 * StagedOrderAddLineItemActionQueryBuilderDsl.c. The kind is final, so each instance is bound to
 * one method for its lifetime.
 */
package app.predicate;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.order_edit.OrderEditSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditSetStagedActionsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderExcerptQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.StagedOrderAddCustomLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.StagedOrderAddDeliveryActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.StagedOrderAddDiscountCodeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.StagedOrderAddItemShippingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.StagedOrderAddLineItemActionQueryBuilderDsl;

import java.util.function.Function;

/** Maps a {@link QueryPredicate} through the query builder selected by {@code kind} */
public final class StagedOrderPredicateFunction implements Function {
    /**
     * Kinds by builder: 0 OrderEditSetCustomTypeAction, 1–2 OrderEditSetKeyAction, 3–4
     * OrderEditSetStagedActionsAction, 5 OrderEditUpdateAction, 6–8 OrderEditUpdate, 9
     * OrderExcerpt, 10–14 StagedOrderAddCustomLineItemAction, 15–19 StagedOrderAddDeliveryAction,
     * 20–21 StagedOrderAddDiscountCodeAction, 22 StagedOrderAddItemShippingAddressAction, and
     * 23–28 plus the fallback StagedOrderAddLineItemAction. The same number means something
     * unrelated in OrderEditPredicateFunction: kind 0 there calls OrderEditDraftQueryBuilderDsl.a.
     */
    public final int kind;

    public StagedOrderPredicateFunction(int kind) {
        this.kind = kind;
    }
    /**
     * The argument is cast to QueryPredicate in each branch, so a value of another type throws
     * ClassCastException, while null passes the cast and reaches the selected method.
     */
    @Override
    public final Object apply(final Object queryPredicate) {switch (this.kind){
    case 0:
    return OrderEditSetCustomTypeActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 1:
    return OrderEditSetKeyActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 2:
    return OrderEditSetKeyActionQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 3:
    return OrderEditSetStagedActionsActionQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 4:
    return OrderEditSetStagedActionsActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 5:
    return OrderEditUpdateActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 6:
    return OrderEditUpdateQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 7:
    return OrderEditUpdateQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 8:
    return OrderEditUpdateQueryBuilderDsl.c((QueryPredicate) queryPredicate);
    case 9:
    return OrderExcerptQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 10:
    return StagedOrderAddCustomLineItemActionQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 11:
    // Letters do not follow case order within a builder: kind 10 calls b, kind 11 calls e and kind
    // 14 calls a, so the kind for a method can only be read from this table.
    return StagedOrderAddCustomLineItemActionQueryBuilderDsl.e((QueryPredicate) queryPredicate);
    case 12:
    return StagedOrderAddCustomLineItemActionQueryBuilderDsl.d((QueryPredicate) queryPredicate);
    case 13:
    return StagedOrderAddCustomLineItemActionQueryBuilderDsl.c((QueryPredicate) queryPredicate);
    case 14:
    return StagedOrderAddCustomLineItemActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 15:
    return StagedOrderAddDeliveryActionQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 16:
    return StagedOrderAddDeliveryActionQueryBuilderDsl.e((QueryPredicate) queryPredicate);
    case 17:
    return StagedOrderAddDeliveryActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 18:
    return StagedOrderAddDeliveryActionQueryBuilderDsl.d((QueryPredicate) queryPredicate);
    case 19:
    return StagedOrderAddDeliveryActionQueryBuilderDsl.c((QueryPredicate) queryPredicate);
    case 20:
    return StagedOrderAddDiscountCodeActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 21:
    return StagedOrderAddDiscountCodeActionQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 22:
    return StagedOrderAddItemShippingAddressActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 23:
    // The six explicit cases for this builder run from 23 to 28 and use d, h, g, e, a and b,
    // leaving c to the fallback below.
    return StagedOrderAddLineItemActionQueryBuilderDsl.d((QueryPredicate) queryPredicate);
    case 24:
    return StagedOrderAddLineItemActionQueryBuilderDsl.h((QueryPredicate) queryPredicate);
    case 25:
    return StagedOrderAddLineItemActionQueryBuilderDsl.g((QueryPredicate) queryPredicate);
    case 26:
    return StagedOrderAddLineItemActionQueryBuilderDsl.e((QueryPredicate) queryPredicate);
    case 27:
    return StagedOrderAddLineItemActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 28:
    return StagedOrderAddLineItemActionQueryBuilderDsl.b((QueryPredicate) queryPredicate);

}

    // Reached for kind 29, for -1 and for any other value without a case. Adding a method means a
    // new case inside the switch, and shifting existing numbers changes what stored kind values
    // select.
    return StagedOrderAddLineItemActionQueryBuilderDsl.c((QueryPredicate) queryPredicate);
    }
}
