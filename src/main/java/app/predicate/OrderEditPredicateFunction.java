/*
 * Picks, by kind, one of 30 static methods on the order_edit query builder classes, applies it to
 * the given QueryPredicate and returns its result, so one Function class covers all of them. Kinds
 * 0 to 28 are explicit cases; any other value, negatives included, drops out of the switch to the
 * trailing call on OrderEditSetCustomFieldActionQueryBuilderDsl.c. The kind is final, so an
 * instance always calls the same method.
 */
package app.predicate;

import com.fenravik.api.predicates.query.QueryPredicate;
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

import java.util.function.Function;

/** Maps a {@link QueryPredicate} through the query builder selected by {@code kind} */
public final class OrderEditPredicateFunction implements Function {
    /**
     * Kinds by builder: 0–1 OrderEditDraft, 2 OrderEditNotProcessed, 3–7
     * OrderEditPagedQueryResponse, 8–9 OrderEditPreviewFailure, 10–11 OrderEditPreviewSuccess,
     * 12–18 OrderEdit, 19–20 OrderEditReference, 21–23 OrderEditResourceIdentifier, 24
     * OrderEditResult, 25–26 OrderEditSetCommentAction, and 27–28 plus the fallback
     * OrderEditSetCustomFieldAction.
     */
    public final int kind;

    public OrderEditPredicateFunction(int kind) {
        this.kind = kind;
    }
    /**
     * Every branch casts the argument to QueryPredicate, so another type fails with
     * ClassCastException, while null passes the cast and reaches the chosen method.
     */
    @Override
    public final Object apply(final Object queryPredicate) {switch (this.kind){
    case 0:
    return OrderEditDraftQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 1:
    return OrderEditDraftQueryBuilderDsl.d((QueryPredicate) queryPredicate);
    case 2:
    return OrderEditNotProcessedQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 3:
    // Within one builder the cases do not follow letter order: kind 3 calls d, kind 4 calls a and
    // kind 7 calls b. The kind for a given method can only be read from this switch.
    return OrderEditPagedQueryResponseQueryBuilderDsl.d((QueryPredicate) queryPredicate);
    case 4:
    return OrderEditPagedQueryResponseQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 5:
    return OrderEditPagedQueryResponseQueryBuilderDsl.c((QueryPredicate) queryPredicate);
    case 6:
    return OrderEditPagedQueryResponseQueryBuilderDsl.e((QueryPredicate) queryPredicate);
    case 7:
    return OrderEditPagedQueryResponseQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 8:
    return OrderEditPreviewFailureQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 9:
    return OrderEditPreviewFailureQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 10:
    return OrderEditPreviewSuccessQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 11:
    return OrderEditPreviewSuccessQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 12:
    return OrderEditQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 13:
    return OrderEditQueryBuilderDsl.d((QueryPredicate) queryPredicate);
    case 14:
    return OrderEditQueryBuilderDsl.e((QueryPredicate) queryPredicate);
    case 15:
    return OrderEditQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 16:
    return OrderEditQueryBuilderDsl.g((QueryPredicate) queryPredicate);
    case 17:
    return OrderEditQueryBuilderDsl.f((QueryPredicate) queryPredicate);
    case 18:
    return OrderEditQueryBuilderDsl.c((QueryPredicate) queryPredicate);
    case 19:
    return OrderEditReferenceQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 20:
    return OrderEditReferenceQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 21:
    return OrderEditResourceIdentifierQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 22:
    return OrderEditResourceIdentifierQueryBuilderDsl.c((QueryPredicate) queryPredicate);
    case 23:
    return OrderEditResourceIdentifierQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 24:
    return OrderEditResultQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 25:
    return OrderEditSetCommentActionQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 26:
    return OrderEditSetCommentActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);
    case 27:
    return OrderEditSetCustomFieldActionQueryBuilderDsl.b((QueryPredicate) queryPredicate);
    case 28:
    return OrderEditSetCustomFieldActionQueryBuilderDsl.a((QueryPredicate) queryPredicate);

}

    // Reached for kind 29 and up or below 0, since no case returns for them. A new case therefore
    // has to be placed inside the switch, and renumbering existing cases changes what already
    // stored kind values select.
    return OrderEditSetCustomFieldActionQueryBuilderDsl.c((QueryPredicate) queryPredicate);
    }
}
