/*
 * Casts its argument to QueryPredicate and passes it to one static method of a parcel, payment
 * info, product variant import draft, return info or return item query builder class, chosen by a
 * fixed index. The classes appear in the same order as indexes 21 to 28 and the default of
 * OrderBuilderSupplier, so that supplier's builders and these predicate methods cover one family
 * of types. For every index, an argument that is not a QueryPredicate fails with
 * ClassCastException at the cast, while a null argument passes the cast and reaches the target
 * method.
 */
package app.query3;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.order.OrderUpdateSyncInfoActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ParcelDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ParcelMeasurementsQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ParcelQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.PaymentInfoQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ProductVariantImportDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ReturnInfoDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ReturnInfoQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ReturnItemDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ReturnItemQueryBuilderDsl;

import java.util.function.Function;

/** Applies the predicate builder selected by the index. */
public final class OrderParcelPredicate implements Function {

    /**
     * Set once. Values 0 to 28 select their own case, and every other value, including negatives,
     * ends in ReturnItemQueryBuilderDsl.f.
     */
    public final int index;

    public OrderParcelPredicate(final int i) {
        index = i;
    }

    @Override
    public final Object apply(final Object predicate) {
        // Within each class the method letters are not in alphabetical order (index 3 is c, index
        // 4 is a), so an index has to be looked up here rather than inferred from the letter.
        return switch (index) {
            // Only method b of OrderUpdateSyncInfoActionQueryBuilderDsl is reached here; its a and
            // c are index 28 and the default of OrderShippingPredicate.
            case 0 -> OrderUpdateSyncInfoActionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 1 -> ParcelDraftQueryBuilderDsl.b((QueryPredicate) predicate);
            case 2 -> ParcelDraftQueryBuilderDsl.a((QueryPredicate) predicate);
            case 3 -> ParcelMeasurementsQueryBuilderDsl.c((QueryPredicate) predicate);
            case 4 -> ParcelMeasurementsQueryBuilderDsl.a((QueryPredicate) predicate);
            case 5 -> ParcelMeasurementsQueryBuilderDsl.d((QueryPredicate) predicate);
            case 6 -> ParcelMeasurementsQueryBuilderDsl.b((QueryPredicate) predicate);
            case 7 -> ParcelQueryBuilderDsl.c((QueryPredicate) predicate);
            case 8 -> ParcelQueryBuilderDsl.a((QueryPredicate) predicate);
            case 9 -> ParcelQueryBuilderDsl.b((QueryPredicate) predicate);
            case 10 -> ParcelQueryBuilderDsl.d((QueryPredicate) predicate);
            case 11 -> PaymentInfoQueryBuilderDsl.a((QueryPredicate) predicate);
            case 12 -> ProductVariantImportDraftQueryBuilderDsl.c((QueryPredicate) predicate);
            case 13 -> ProductVariantImportDraftQueryBuilderDsl.a((QueryPredicate) predicate);
            case 14 -> ProductVariantImportDraftQueryBuilderDsl.b((QueryPredicate) predicate);
            case 15 -> ProductVariantImportDraftQueryBuilderDsl.d((QueryPredicate) predicate);
            case 16 -> ProductVariantImportDraftQueryBuilderDsl.e((QueryPredicate) predicate);
            case 17 -> ReturnInfoDraftQueryBuilderDsl.b((QueryPredicate) predicate);
            case 18 -> ReturnInfoDraftQueryBuilderDsl.a((QueryPredicate) predicate);
            case 19 -> ReturnInfoDraftQueryBuilderDsl.c((QueryPredicate) predicate);
            case 20 -> ReturnInfoQueryBuilderDsl.a((QueryPredicate) predicate);
            case 21 -> ReturnInfoQueryBuilderDsl.b((QueryPredicate) predicate);
            case 22 -> ReturnInfoQueryBuilderDsl.c((QueryPredicate) predicate);
            case 23 -> ReturnItemDraftQueryBuilderDsl.c((QueryPredicate) predicate);
            case 24 -> ReturnItemDraftQueryBuilderDsl.f((QueryPredicate) predicate);
            case 25 -> ReturnItemDraftQueryBuilderDsl.a((QueryPredicate) predicate);
            case 26 -> ReturnItemDraftQueryBuilderDsl.b((QueryPredicate) predicate);
            case 27 -> ReturnItemDraftQueryBuilderDsl.d((QueryPredicate) predicate);
            case 28 -> ReturnItemDraftQueryBuilderDsl.e((QueryPredicate) predicate);
            // The other ReturnItemQueryBuilderDsl methods are reached through OrderMiscPredicate
            // indexes 0 to 7, and only f is switched here.
            default -> ReturnItemQueryBuilderDsl.f((QueryPredicate) predicate);
        };
    }

}
