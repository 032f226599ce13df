/*
 * Routes one untyped argument to one of thirty operations chosen by a fixed index. Most cases cast
 * the argument to QueryPredicate and pass it to a static method of a return item, shipping info,
 * sync info, tracking data or order edit query builder class. Indexes 19 to 22 instead build an
 * exception factory, read an environment variable or take one side of a pair. Because the expected
 * argument type changes with the index, each index must get a matching argument, or the cast in
 * that case throws ClassCastException before any target method runs.
 */
package app.query3;

import com.fenravik.api.client.error.ApiHttpExceptionFactory;
import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.order.ReturnItemQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ShippingInfoImportDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.StagedOrderUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.SyncInfoQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.TrackingDataQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditAddStagedActionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditAppliedQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditApplyQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditDraftQueryBuilderDsl;

import io.zalsavan.rmf.base.client.ResponseSerializer;

import java.util.function.Function;

import org.apache.commons.lang3.tuple.ImmutablePair;

/** Applies the function selected by the index; the argument type depends on the index. */
public final class OrderMiscPredicate implements Function {

    /**
     * Fixed at construction. Indexes 0 to 28 have their own case, and any other value reaches the
     * default, which hands the argument to OrderEditDraftQueryBuilderDsl.c.
     */
    public final int index;

    public OrderMiscPredicate(final int i) {
        index = i;
    }

    @Override
    public final Object apply(final Object param) {
        return switch (index) {
            case 0 -> ReturnItemQueryBuilderDsl.b((QueryPredicate) param);
            case 1 -> ReturnItemQueryBuilderDsl.a((QueryPredicate) param);
            case 2 -> ReturnItemQueryBuilderDsl.c((QueryPredicate) param);
            case 3 -> ReturnItemQueryBuilderDsl.e((QueryPredicate) param);
            case 4 -> ReturnItemQueryBuilderDsl.i((QueryPredicate) param);
            case 5 -> ReturnItemQueryBuilderDsl.g((QueryPredicate) param);
            case 6 -> ReturnItemQueryBuilderDsl.h((QueryPredicate) param);
            case 7 -> ReturnItemQueryBuilderDsl.d((QueryPredicate) param);
            case 8 -> ShippingInfoImportDraftQueryBuilderDsl.c((QueryPredicate) param);
            case 9 -> ShippingInfoImportDraftQueryBuilderDsl.b((QueryPredicate) param);
            case 10 -> ShippingInfoImportDraftQueryBuilderDsl.a((QueryPredicate) param);
            case 11 -> StagedOrderUpdateActionQueryBuilderDsl.a((QueryPredicate) param);
            case 12 -> SyncInfoQueryBuilderDsl.a((QueryPredicate) param);
            case 13 -> SyncInfoQueryBuilderDsl.b((QueryPredicate) param);
            case 14 -> TrackingDataQueryBuilderDsl.b((QueryPredicate) param);
            case 15 -> TrackingDataQueryBuilderDsl.d((QueryPredicate) param);
            case 16 -> TrackingDataQueryBuilderDsl.c((QueryPredicate) param);
            case 17 -> TrackingDataQueryBuilderDsl.e((QueryPredicate) param);
            case 18 -> TrackingDataQueryBuilderDsl.a((QueryPredicate) param);
            // Expects a ResponseSerializer and returns whatever ApiHttpExceptionFactory.of builds
            // from it.
            case 19 -> ApiHttpExceptionFactory.of((ResponseSerializer) param);
            // System.getenv returns null for an unset variable, so a name not present in the
            // environment yields null rather than an error, while a null name throws
            // NullPointerException.
            case 20 -> System.getenv((String) param);
            // Indexes 21 and 22 read the public left and right fields of an ImmutablePair. A
            // non-String element throws ClassCastException at the cast, and a null element passes
            // through as null.
            case 21 -> (String) ((ImmutablePair) param).left;
            case 22 -> (String) ((ImmutablePair) param).right;
            // From 23 on, the cases take QueryPredicate arguments again, this time for the order
            // edit builder classes.
            case 23 -> OrderEditAddStagedActionActionQueryBuilderDsl.a((QueryPredicate) param);
            case 24 -> OrderEditAppliedQueryBuilderDsl.b((QueryPredicate) param);
            case 25 -> OrderEditAppliedQueryBuilderDsl.a((QueryPredicate) param);
            case 26 -> OrderEditApplyQueryBuilderDsl.a((QueryPredicate) param);
            case 27 -> OrderEditApplyQueryBuilderDsl.b((QueryPredicate) param);
            case 28 -> OrderEditDraftQueryBuilderDsl.b((QueryPredicate) param);
            default -> OrderEditDraftQueryBuilderDsl.c((QueryPredicate) param);
        };
    }

}
