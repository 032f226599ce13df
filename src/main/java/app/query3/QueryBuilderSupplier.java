/*
 * Creates one query builder DSL object on demand, choosing its type from a fixed kind code so that
 * a single Supplier class can serve thirty different builder types. get() calls the static of()
 * method of the chosen class and returns the result as Object, so callers must cast it back to the
 * type their kind implies. Kinds 0 to 5 map to classes from the order query package, and kinds
 * from 6 onward map to the order_edit query package. The instance keeps no other state, so the
 * result of each get() call depends only on the kind.
 */
package app.query3;

import com.fenravik.api.predicates.query.order.ReturnItemQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.ShippingInfoImportDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.StagedOrderUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.SyncInfoQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.TaxedItemPriceDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order.TrackingDataQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditAddStagedActionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditAppliedQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditApplyQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditNotProcessedQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditPagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditPreviewFailureQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditPreviewSuccessQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditReferenceQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditResourceIdentifierQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditResultQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditSetCommentActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.order_edit.OrderEditSetCustomFieldActionQueryBuilderDsl;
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

import java.util.function.Supplier;

public final class QueryBuilderSupplier implements Supplier {
	// selects which query builder get() creates
	public final int kind;

	/**
	 * The kind is not checked here; an out-of-range code is accepted and only shows its effect
	 * when get() falls to the default branch.
	 */
	public QueryBuilderSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object get() {
		// For example, kind 11 yields OrderEditPagedQueryResponseQueryBuilderDsl.of(), while 29,
		// 30 or -1 all reach the default and yield the StagedOrderAddItemShippingAddressAction
		// builder. A bad code therefore returns a builder of an unexpected type instead of
		// failing.
		return switch (this.kind) {
			case 0 -> ReturnItemQueryBuilderDsl.of();
			case 1 -> ShippingInfoImportDraftQueryBuilderDsl.of();
			case 2 -> StagedOrderUpdateActionQueryBuilderDsl.of();
			case 3 -> SyncInfoQueryBuilderDsl.of();
			case 4 -> TaxedItemPriceDraftQueryBuilderDsl.of();
			case 5 -> TrackingDataQueryBuilderDsl.of();
			// From kind 6 on, every branch returns a builder from the order_edit package,
			// including the staged order action builders at 26 to 28 and the default branch.
			case 6 -> OrderEditAddStagedActionActionQueryBuilderDsl.of();
			case 7 -> OrderEditAppliedQueryBuilderDsl.of();
			case 8 -> OrderEditApplyQueryBuilderDsl.of();
			case 9 -> OrderEditDraftQueryBuilderDsl.of();
			case 10 -> OrderEditNotProcessedQueryBuilderDsl.of();
			case 11 -> OrderEditPagedQueryResponseQueryBuilderDsl.of();
			case 12 -> OrderEditPreviewFailureQueryBuilderDsl.of();
			case 13 -> OrderEditPreviewSuccessQueryBuilderDsl.of();
			case 14 -> OrderEditQueryBuilderDsl.of();
			case 15 -> OrderEditReferenceQueryBuilderDsl.of();
			case 16 -> OrderEditResourceIdentifierQueryBuilderDsl.of();
			case 17 -> OrderEditResultQueryBuilderDsl.of();
			case 18 -> OrderEditSetCommentActionQueryBuilderDsl.of();
			case 19 -> OrderEditSetCustomFieldActionQueryBuilderDsl.of();
			case 20 -> OrderEditSetCustomTypeActionQueryBuilderDsl.of();
			case 21 -> OrderEditSetKeyActionQueryBuilderDsl.of();
			case 22 -> OrderEditSetStagedActionsActionQueryBuilderDsl.of();
			case 23 -> OrderEditUpdateActionQueryBuilderDsl.of();
			case 24 -> OrderEditUpdateQueryBuilderDsl.of();
			case 25 -> OrderExcerptQueryBuilderDsl.of();
			case 26 -> StagedOrderAddCustomLineItemActionQueryBuilderDsl.of();
			case 27 -> StagedOrderAddDeliveryActionQueryBuilderDsl.of();
			case 28 -> StagedOrderAddDiscountCodeActionQueryBuilderDsl.of();
			default -> StagedOrderAddItemShippingAddressActionQueryBuilderDsl.of();
		};
	}
}
