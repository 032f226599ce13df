/*
 * Casts its argument to QueryPredicate and hands it to one static method of nine OrderSet...Action
 * query builder classes for parcels and returns, chosen by a fixed index. Indexes run through the
 * classes in import order: 0 to 3 parcel items, 4 to 6 parcel measurements, 7 to 9 parcel tracking
 * data, 10 and 11 purchase order number, and 12 and 13 return info. They continue with 14 to 18
 * return item custom field, 19 to 21 return item custom type, 22 to 25 return payment state, and
 * 26 upward return shipment state. These are the same classes that OrderBuilderSupplier creates at
 * its indexes 0 to 8.
 */
package app.query3;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.order.OrderSetParcelItemsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetParcelMeasurementsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetParcelTrackingDataActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetPurchaseOrderNumberActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnInfoActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnItemCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnPaymentStateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnShipmentStateActionQueryBuilderDsl;

import java.util.function.Function;

/** Applies the predicate builder selected by the index. */
public final class OrderSetActionPredicate implements Function {

    /**
     * Fixed for the life of the instance, so values above 28 or below 0 all select the default
     * case.
     */
    public final int index;

    public OrderSetActionPredicate(final int i) {
        index = i;
    }

    /**
     * For every index, a non-QueryPredicate argument throws ClassCastException at the cast, before
     * the builder method is called.
     */
    @Override
    public final Object apply(final Object predicate) {
        return switch (index) {
            // Letters within a class are not in alphabetical order (index 0 is c, index 1 is a),
            // so renumbering or sorting these lines changes what existing indexes return.
            case 0 -> OrderSetParcelItemsActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 1 -> OrderSetParcelItemsActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 2 -> OrderSetParcelItemsActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 3 -> OrderSetParcelItemsActionQueryBuilderDsl.d((QueryPredicate) predicate);
            case 4 -> OrderSetParcelMeasurementsActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 5 -> OrderSetParcelMeasurementsActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 6 -> OrderSetParcelMeasurementsActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 7 -> OrderSetParcelTrackingDataActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 8 -> OrderSetParcelTrackingDataActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 9 -> OrderSetParcelTrackingDataActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 10 -> OrderSetPurchaseOrderNumberActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 11 -> OrderSetPurchaseOrderNumberActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 12 -> OrderSetReturnInfoActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 13 -> OrderSetReturnInfoActionQueryBuilderDsl.b((QueryPredicate) predicate);
            // OrderSetReturnItemCustomFieldActionQueryBuilderDsl has the most entries here, five,
            // in the order e, b, d, a, c.
            case 14 -> OrderSetReturnItemCustomFieldActionQueryBuilderDsl.e((QueryPredicate) predicate);
            case 15 -> OrderSetReturnItemCustomFieldActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 16 -> OrderSetReturnItemCustomFieldActionQueryBuilderDsl.d((QueryPredicate) predicate);
            case 17 -> OrderSetReturnItemCustomFieldActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 18 -> OrderSetReturnItemCustomFieldActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 19 -> OrderSetReturnItemCustomTypeActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 20 -> OrderSetReturnItemCustomTypeActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 21 -> OrderSetReturnItemCustomTypeActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 22 -> OrderSetReturnPaymentStateActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 23 -> OrderSetReturnPaymentStateActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 24 -> OrderSetReturnPaymentStateActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 25 -> OrderSetReturnPaymentStateActionQueryBuilderDsl.d((QueryPredicate) predicate);
            case 26 -> OrderSetReturnShipmentStateActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 27 -> OrderSetReturnShipmentStateActionQueryBuilderDsl.c((QueryPredicate) predicate);
            case 28 -> OrderSetReturnShipmentStateActionQueryBuilderDsl.a((QueryPredicate) predicate);
            // Index 29 and any other unlisted value land on d, the fourth method of the return
            // shipment state group.
            default -> OrderSetReturnShipmentStateActionQueryBuilderDsl.d((QueryPredicate) predicate);
        };
    }

}
