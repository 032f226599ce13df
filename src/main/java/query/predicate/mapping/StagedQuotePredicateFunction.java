/*
 * Implements java.util.function.Function so that one class can route a QueryPredicate to any of
 * thirty static methods on the staged-quote query-builder DSL classes, chosen by the integer fixed
 * at construction. apply() casts the argument once before the switch and then returns the selected
 * method's result unchanged. Unlike MixedPredicateFunction, every branch here, the default
 * included, requires a QueryPredicate.
 */
package query.predicate.mapping;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteChangeStagedQuoteStateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuotePagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteReferenceQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteResourceIdentifierQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteSetSellerCommentActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteSetValidToActionQueryBuilderDsl;

import java.util.function.Function;

public final class StagedQuotePredicateFunction implements Function {
    /**
     * Chooses the branch. Values 0 to 28 pick a listed case, and any other value, negatives
     * included, picks the default.
     */
    public final int classId;

    public StagedQuotePredicateFunction(int i) {
        this.classId = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.classId;
        // Because the cast comes before the switch, a non-null argument of another type throws
        // ClassCastException whatever the classId is, while null passes the cast and is handed to
        // the chosen method.
        QueryPredicate staged = (QueryPredicate) obj;
        // Cases are grouped by DSL class in order: change-state action 0, draft 1 to 3, paged
        // query response 4 to 8, StagedQuoteQueryBuilderDsl 9 to 17, reference 18 and 19, resource
        // identifier 20 to 22, custom field 23 to 25, custom type 26, and seller comment 27 and
        // 28.
        switch (i) {
            case 0:
                return StagedQuoteChangeStagedQuoteStateActionQueryBuilderDsl.a(staged);
            case 1:
                return StagedQuoteDraftQueryBuilderDsl.b(staged);
            case 2:
                return StagedQuoteDraftQueryBuilderDsl.c(staged);
            case 3:
                return StagedQuoteDraftQueryBuilderDsl.a(staged);
            case 4:
                return StagedQuotePagedQueryResponseQueryBuilderDsl.a(staged);
            case 5:
                return StagedQuotePagedQueryResponseQueryBuilderDsl.b(staged);
            case 6:
                return StagedQuotePagedQueryResponseQueryBuilderDsl.e(staged);
            case 7:
                return StagedQuotePagedQueryResponseQueryBuilderDsl.c(staged);
            case 8:
                return StagedQuotePagedQueryResponseQueryBuilderDsl.d(staged);
            case 9:
                return StagedQuoteQueryBuilderDsl.d(staged);
            case 10:
                return StagedQuoteQueryBuilderDsl.f(staged);
            case 11:
                return StagedQuoteQueryBuilderDsl.e(staged);
            case 12:
                return StagedQuoteQueryBuilderDsl.g(staged);
            case 13:
                return StagedQuoteQueryBuilderDsl.a(staged);
            case 14:
                return StagedQuoteQueryBuilderDsl.h(staged);
            case 15:
                return StagedQuoteQueryBuilderDsl.c(staged);
            case 16:
                return StagedQuoteQueryBuilderDsl.i(staged);
            case 17:
                return StagedQuoteQueryBuilderDsl.b(staged);
            case 18:
                return StagedQuoteReferenceQueryBuilderDsl.a(staged);
            case 19:
                return StagedQuoteReferenceQueryBuilderDsl.b(staged);
            case 20:
                return StagedQuoteResourceIdentifierQueryBuilderDsl.b(staged);
            case 21:
                return StagedQuoteResourceIdentifierQueryBuilderDsl.a(staged);
            case 22:
                return StagedQuoteResourceIdentifierQueryBuilderDsl.c(staged);
            case 23:
                return StagedQuoteSetCustomFieldActionQueryBuilderDsl.b(staged);
            case 24:
                return StagedQuoteSetCustomFieldActionQueryBuilderDsl.c(staged);
            case 25:
                return StagedQuoteSetCustomFieldActionQueryBuilderDsl.a(staged);
            case 26:
                return StagedQuoteSetCustomTypeActionQueryBuilderDsl.a(staged);
            case 27:
                return StagedQuoteSetSellerCommentActionQueryBuilderDsl.b(staged);
            case 28:
                return StagedQuoteSetSellerCommentActionQueryBuilderDsl.a(staged);
            // Every value above 28 or below 0 lands here. The other method of
            // StagedQuoteSetValidToActionQueryBuilderDsl is reached through MixedPredicateFunction
            // case 0.
            default:
                return StagedQuoteSetValidToActionQueryBuilderDsl.b(staged);
        }
    }
}
