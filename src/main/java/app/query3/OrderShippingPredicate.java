/*
 * Casts its argument to QueryPredicate and hands it to one static method of a shipping, store,
 * state transition, update or sync info query builder class, picked by a fixed index. The classes
 * follow the order of OrderBuilderSupplier indexes 9 to 21. Here 0 is shipping address, 1 to 3 its
 * custom field, 4 its custom type, 5 to 8 shipping custom field, 9 and 10 shipping custom type,
 * and 11 store. Then 12 to 16 are custom line item state transition, 17 to 21 line item state
 * transition, 22 and 23 state transition, 24 update action, 25 item shipping address update, 26
 * and 27 update, and 28 upward sync info.
 */
package app.query3;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.order.OrderSetShippingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetShippingAddressCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetShippingAddressCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetShippingCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetShippingCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetStoreActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderTransitionCustomLineItemStateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderTransitionLineItemStateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderTransitionStateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderUpdateItemShippingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderUpdateSyncInfoActionQueryBuilderDsl;

import java.util.function.Function;

/** Applies the predicate builder selected by the index. */
public final class OrderShippingPredicate implements Function {

    /**
     * Set only in the constructor, and any int outside 0 to 28 reaches the default case.
     */
    public final int index;

    public OrderShippingPredicate(final int i) {
        index = i;
    }

    /**
     * Every case performs the same cast, so a wrong argument type throws ClassCastException
     * whatever the index, while a null argument passes the cast.
     */
    @Override
    public final Object apply(final Object predicate) {
        return switch (index) {
            case 0 -> OrderSetShippingAddressActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 1 -> OrderSetShippingAddressCustomFieldActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 2 -> OrderSetShippingAddressCustomFieldActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 3 -> OrderSetShippingAddressCustomFieldActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 4 -> OrderSetShippingAddressCustomTypeActionQueryBuilderDsl.a((QueryPredicate) predicate);
            // Letter order inside a class does not follow the alphabet (index 5 is d, index 7 is
            // a), so callers must keep the exact numbers shown here.
            case 5 -> OrderSetShippingCustomFieldActionQueryBuilderDsl.d((QueryPredicate) predicate);
            case 6 -> OrderSetShippingCustomFieldActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 7 -> OrderSetShippingCustomFieldActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 8 -> OrderSetShippingCustomFieldActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 9 -> OrderSetShippingCustomTypeActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 10 -> OrderSetShippingCustomTypeActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 11 -> OrderSetStoreActionQueryBuilderDsl.a((QueryPredicate) predicate);
            // The two line item transition classes each contribute five methods, a through e, the
            // largest groups in this switch.
            case 12 -> OrderTransitionCustomLineItemStateActionQueryBuilderDsl.e((QueryPredicate) predicate);
            case 13 -> OrderTransitionCustomLineItemStateActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 14 -> OrderTransitionCustomLineItemStateActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 15 -> OrderTransitionCustomLineItemStateActionQueryBuilderDsl.d((QueryPredicate) predicate);
            case 16 -> OrderTransitionCustomLineItemStateActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 17 -> OrderTransitionLineItemStateActionQueryBuilderDsl.e((QueryPredicate) predicate);
            case 18 -> OrderTransitionLineItemStateActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 19 -> OrderTransitionLineItemStateActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 20 -> OrderTransitionLineItemStateActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 21 -> OrderTransitionLineItemStateActionQueryBuilderDsl.d((QueryPredicate) predicate);
            case 22 -> OrderTransitionStateActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 23 -> OrderTransitionStateActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 24 -> OrderUpdateActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 25 -> OrderUpdateItemShippingAddressActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 26 -> OrderUpdateQueryBuilderDsl.a((QueryPredicate) predicate);
            case 27 -> OrderUpdateQueryBuilderDsl.b((QueryPredicate) predicate);
            // OrderUpdateSyncInfoActionQueryBuilderDsl is split three ways: a here at 28, c as the
            // default for index 29 and beyond, and b at index 0 of OrderParcelPredicate.
            case 28 -> OrderUpdateSyncInfoActionQueryBuilderDsl.a((QueryPredicate) predicate);
            default -> OrderUpdateSyncInfoActionQueryBuilderDsl.c((QueryPredicate) predicate);
        };
    }

}
