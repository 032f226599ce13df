/*
 * Implements java.util.function.Function as a dispatch table in which the integer given at
 * construction picks which static query-builder method receives the argument. For every classId
 * except 6, apply() casts its argument to QueryPredicate and returns the result of a static method
 * on a staged-quote, customer-search or standalone-price DSL class. The cast sits inside each
 * case, so only those branches require a QueryPredicate, while branch 6 accepts any object.
 * Besides classId an instance holds no state, so repeated calls with one argument take the same
 * branch.
 */
package query.predicate.mapping;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.customer_search.CustomerIndexingProgressQueryBuilderDsl;
import com.fenravik.api.predicates.query.customer_search.CustomerPagedSearchResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.customer_search.CustomerSearchIndexingStatusResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.customer_search.CustomerSearchRequestQueryBuilderDsl;
import com.fenravik.api.predicates.query.customer_search.CustomerSearchResultQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteSetValidToActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteTransitionStateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.staged_quote.StagedQuoteUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.standalone_price.StandalonePriceAddPriceTierActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.standalone_price.StandalonePriceApplyStagedChangesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.standalone_price.StandalonePriceChangeActiveActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.standalone_price.StandalonePriceChangeValueActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.standalone_price.StandalonePriceDraftQueryBuilderDsl;

import java.util.function.Function;

public final class MixedPredicateFunction implements Function {
    /**
     * Fixed branch selector. Values 0 to 28 map to the listed cases, and anything else, negatives
     * included, falls to the default case.
     */
    public final int classId;

    public MixedPredicateFunction(int i) {
        this.classId = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Each case returns the called method's result unchanged, so the return type depends on
        // classId, and the raw Function type leaves any cast to the caller.
        switch (this.classId) {
            // Cases 0 to 5 reach the staged-quote action and update builders. Case 0 calls the DSL
            // class whose other method StagedQuotePredicateFunction reaches through its default
            // case.
            case 0:
                // A non-null argument that is not a QueryPredicate throws ClassCastException here,
                // before the DSL method runs, while a null argument passes the cast and reaches
                // the method as null.
                return StagedQuoteSetValidToActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 1:
                return StagedQuoteTransitionStateActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 2:
                return StagedQuoteTransitionStateActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 3:
                return StagedQuoteUpdateActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 4:
                return StagedQuoteUpdateQueryBuilderDsl.a((QueryPredicate) obj);
            case 5:
                return StagedQuoteUpdateQueryBuilderDsl.b((QueryPredicate) obj);
            case 6:
                // The only branch with no cast. It returns the simple name of the argument's
                // runtime class, for example "String" for a String, and a null argument throws
                // NullPointerException at getClass().
                return obj.getClass().getSimpleName();
            // Cases 7 to 22 reach the customer-search DSL classes, with several methods per class.
            // Renumbering any case changes what every existing instance with that classId returns.
            case 7:
                return CustomerIndexingProgressQueryBuilderDsl.c((QueryPredicate) obj);
            case 8:
                return CustomerIndexingProgressQueryBuilderDsl.a((QueryPredicate) obj);
            case 9:
                return CustomerIndexingProgressQueryBuilderDsl.b((QueryPredicate) obj);
            case 10:
                return CustomerPagedSearchResponseQueryBuilderDsl.c((QueryPredicate) obj);
            case 11:
                return CustomerPagedSearchResponseQueryBuilderDsl.b((QueryPredicate) obj);
            case 12:
                return CustomerPagedSearchResponseQueryBuilderDsl.d((QueryPredicate) obj);
            case 13:
                return CustomerPagedSearchResponseQueryBuilderDsl.a((QueryPredicate) obj);
            case 14:
                return CustomerSearchIndexingStatusResponseQueryBuilderDsl.c((QueryPredicate) obj);
            case 15:
                return CustomerSearchIndexingStatusResponseQueryBuilderDsl.d((QueryPredicate) obj);
            case 16:
                return CustomerSearchIndexingStatusResponseQueryBuilderDsl.a((QueryPredicate) obj);
            case 17:
                return CustomerSearchIndexingStatusResponseQueryBuilderDsl.b((QueryPredicate) obj);
            case 18:
                return CustomerSearchRequestQueryBuilderDsl.b((QueryPredicate) obj);
            case 19:
                return CustomerSearchRequestQueryBuilderDsl.a((QueryPredicate) obj);
            case 20:
                return CustomerSearchRequestQueryBuilderDsl.c((QueryPredicate) obj);
            case 21:
                return CustomerSearchResultQueryBuilderDsl.b((QueryPredicate) obj);
            case 22:
                return CustomerSearchResultQueryBuilderDsl.a((QueryPredicate) obj);
            // Cases 23 to 28 and the default reach the standalone-price DSL classes.
            case 23:
                return StandalonePriceAddPriceTierActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 24:
                return StandalonePriceApplyStagedChangesActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 25:
                return StandalonePriceChangeActiveActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 26:
                return StandalonePriceChangeActiveActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 27:
                return StandalonePriceChangeValueActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 28:
                return StandalonePriceChangeValueActionQueryBuilderDsl.b((QueryPredicate) obj);
            // The default catches 29 and every other unlisted value, so an out-of-range classId
            // behaves like 29 instead of failing.
            default:
                return StandalonePriceDraftQueryBuilderDsl.b((QueryPredicate) obj);
        }
    }
}
