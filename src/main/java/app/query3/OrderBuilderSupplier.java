/*
 * Picks one of thirty order-related query builder DSL classes by a fixed integer and calls that
 * class's static of() whenever get is invoked. The index is given once to the constructor and
 * never changes, so an instance always reaches the same class. The index order matches the order
 * of the same classes in three other switches: OrderSetActionPredicate covers indexes 0 to 8 here,
 * OrderShippingPredicate covers 9 to 21, and OrderParcelPredicate covers 21 onward. Those
 * predicate classes number their own cases separately.
 */
package app.query3;

import com.fenravik.api.predicates.query.order.OrderSetParcelItemsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetParcelMeasurementsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetParcelTrackingDataActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetPurchaseOrderNumberActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnInfoActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnItemCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnPaymentStateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.OrderSetReturnShipmentStateActionQueryBuilderDsl;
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
import com.fenravik.api.predicates.query.order.ParcelDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ParcelMeasurementsQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ParcelQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.PaymentInfoQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ProductVariantImportDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ReturnInfoDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ReturnInfoQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ReturnItemDraftQueryBuilderDsl;

import java.util.function.Supplier;

/** Creates the query builder selected by the index. */
public final class OrderBuilderSupplier implements Supplier {

    /**
     * Branch selector, fixed at construction. Values 0 to 28 each choose their own case, and every
     * other value falls to the default branch, so both 29 and -1 yield
     * ReturnItemDraftQueryBuilderDsl.
     */
    public final int index;

    /**
     * Accepts any int without a range check, so an out-of-range value is not rejected here but
     * resolves to the default branch in get.
     */
    public OrderBuilderSupplier(final int i) {
        index = i;
    }

    /**
     * Evaluates the switch on each call, so of() is invoked again every time rather than once at
     * construction. The result is typed Object, and callers cast it to the builder class that
     * matches the index.
     */
    @Override
    public final Object get() {
        return switch (index) {
            // Indexes 0 to 8 cover the OrderSet...Action classes whose predicate methods are
            // switched in OrderSetActionPredicate, in the same order.
            case 0 -> OrderSetParcelItemsActionQueryBuilderDsl.of();
            case 1 -> OrderSetParcelMeasurementsActionQueryBuilderDsl.of();
            case 2 -> OrderSetParcelTrackingDataActionQueryBuilderDsl.of();
            case 3 -> OrderSetPurchaseOrderNumberActionQueryBuilderDsl.of();
            case 4 -> OrderSetReturnInfoActionQueryBuilderDsl.of();
            case 5 -> OrderSetReturnItemCustomFieldActionQueryBuilderDsl.of();
            case 6 -> OrderSetReturnItemCustomTypeActionQueryBuilderDsl.of();
            case 7 -> OrderSetReturnPaymentStateActionQueryBuilderDsl.of();
            case 8 -> OrderSetReturnShipmentStateActionQueryBuilderDsl.of();
            // Indexes 9 to 21 follow the class order of OrderShippingPredicate, from the shipping
            // address action through the sync info update action.
            case 9 -> OrderSetShippingAddressActionQueryBuilderDsl.of();
            case 10 -> OrderSetShippingAddressCustomFieldActionQueryBuilderDsl.of();
            case 11 -> OrderSetShippingAddressCustomTypeActionQueryBuilderDsl.of();
            case 12 -> OrderSetShippingCustomFieldActionQueryBuilderDsl.of();
            case 13 -> OrderSetShippingCustomTypeActionQueryBuilderDsl.of();
            case 14 -> OrderSetStoreActionQueryBuilderDsl.of();
            case 15 -> OrderTransitionCustomLineItemStateActionQueryBuilderDsl.of();
            case 16 -> OrderTransitionLineItemStateActionQueryBuilderDsl.of();
            case 17 -> OrderTransitionStateActionQueryBuilderDsl.of();
            case 18 -> OrderUpdateActionQueryBuilderDsl.of();
            case 19 -> OrderUpdateItemShippingAddressActionQueryBuilderDsl.of();
            case 20 -> OrderUpdateQueryBuilderDsl.of();
            // Index 21 is the one class shared by OrderShippingPredicate and OrderParcelPredicate,
            // and its methods are split between those two switches.
            case 21 -> OrderUpdateSyncInfoActionQueryBuilderDsl.of();
            // Indexes 22 to 28 and the default follow the class order of OrderParcelPredicate.
            case 22 -> ParcelDraftQueryBuilderDsl.of();
            case 23 -> ParcelMeasurementsQueryBuilderDsl.of();
            case 24 -> ParcelQueryBuilderDsl.of();
            case 25 -> PaymentInfoQueryBuilderDsl.of();
            case 26 -> ProductVariantImportDraftQueryBuilderDsl.of();
            case 27 -> ReturnInfoDraftQueryBuilderDsl.of();
            case 28 -> ReturnInfoQueryBuilderDsl.of();
            // The default also serves as index 29. A new class needs an explicit case added before
            // this line, or its new index would still land here.
            default -> ReturnItemDraftQueryBuilderDsl.of();
        };
    }

}
