/*
 * Packs thirty predicate-building calls into one Function class and picks one by the int given at
 * construction. apply casts its argument to QueryPredicate and passes it to a static method on a
 * business-unit-search or product-type query builder DSL class, returning that method's result
 * unchanged. Indices 0 to 28 each map to one fixed method, and every other value falls to the
 * nested-type builder.
 */
package fenravik.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.business_unit_search.BusinessUnitSearchIndexingStatusResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.business_unit_search.BusinessUnitSearchRequestQueryBuilderDsl;
import com.fenravik.api.predicates.query.business_unit_search.BusinessUnitSearchResultQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeBooleanTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeDateTimeTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeDateTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeDefinitionDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeDefinitionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeEnumTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeLocalizableTextTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeLocalizedEnumTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeLocalizedEnumValueQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeMoneyTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeNestedTypeQueryBuilderDsl;

import java.util.function.Function;

public final class PredicateDslFunction implements Function {
    // Selects which query builder method is applied to the predicate.
    public final int index;

    /**
     * The index is final and is not range-checked, so one instance always applies the same builder
     * method and out-of-range values are accepted here.
     */
    public PredicateDslFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Each case casts obj to QueryPredicate before the call, so a non-QueryPredicate argument
        // fails with ClassCastException before any builder runs, while null passes the cast and
        // reaches the method.
        switch (this.index) {
            // Cases 0 to 3 all target the indexing-status response builder in the order c, b, d,
            // a, so an index is not the method letter's position; for example, index 3 calls a.
            case 0:
                return BusinessUnitSearchIndexingStatusResponseQueryBuilderDsl.c((QueryPredicate) obj);
            case 1:
                return BusinessUnitSearchIndexingStatusResponseQueryBuilderDsl.b((QueryPredicate) obj);
            case 2:
                return BusinessUnitSearchIndexingStatusResponseQueryBuilderDsl.d((QueryPredicate) obj);
            case 3:
                return BusinessUnitSearchIndexingStatusResponseQueryBuilderDsl.a((QueryPredicate) obj);
            // Cases 4 to 6 use the search-request builder as c, a, b, and 7 and 8 use the
            // search-result builder as b, a.
            case 4:
                return BusinessUnitSearchRequestQueryBuilderDsl.c((QueryPredicate) obj);
            case 5:
                return BusinessUnitSearchRequestQueryBuilderDsl.a((QueryPredicate) obj);
            case 6:
                return BusinessUnitSearchRequestQueryBuilderDsl.b((QueryPredicate) obj);
            case 7:
                return BusinessUnitSearchResultQueryBuilderDsl.b((QueryPredicate) obj);
            case 8:
                return BusinessUnitSearchResultQueryBuilderDsl.a((QueryPredicate) obj);
            // From 9 on, the targets are product-type attribute builders, and 9 to 11 each have a
            // single method a.
            case 9:
                return AttributeBooleanTypeQueryBuilderDsl.a((QueryPredicate) obj);
            case 10:
                return AttributeDateTimeTypeQueryBuilderDsl.a((QueryPredicate) obj);
            case 11:
                return AttributeDateTypeQueryBuilderDsl.a((QueryPredicate) obj);
            // Cases 12 to 16 cover five draft-definition methods and 17 to 21 cover five
            // definition methods, again in a fixed non-alphabetical order; index 19 calls d.
            case 12:
                return AttributeDefinitionDraftQueryBuilderDsl.d((QueryPredicate) obj);
            case 13:
                return AttributeDefinitionDraftQueryBuilderDsl.e((QueryPredicate) obj);
            case 14:
                return AttributeDefinitionDraftQueryBuilderDsl.c((QueryPredicate) obj);
            case 15:
                return AttributeDefinitionDraftQueryBuilderDsl.b((QueryPredicate) obj);
            case 16:
                return AttributeDefinitionDraftQueryBuilderDsl.a((QueryPredicate) obj);
            case 17:
                return AttributeDefinitionQueryBuilderDsl.c((QueryPredicate) obj);
            case 18:
                return AttributeDefinitionQueryBuilderDsl.b((QueryPredicate) obj);
            case 19:
                return AttributeDefinitionQueryBuilderDsl.d((QueryPredicate) obj);
            case 20:
                return AttributeDefinitionQueryBuilderDsl.a((QueryPredicate) obj);
            case 21:
                return AttributeDefinitionQueryBuilderDsl.e((QueryPredicate) obj);
            // 22 and 23 are the enum-type methods b then a, and 25 and 26 are the
            // localized-enum-type methods a then b.
            case 22:
                return AttributeEnumTypeQueryBuilderDsl.b((QueryPredicate) obj);
            case 23:
                return AttributeEnumTypeQueryBuilderDsl.a((QueryPredicate) obj);
            case 24:
                return AttributeLocalizableTextTypeQueryBuilderDsl.a((QueryPredicate) obj);
            case 25:
                return AttributeLocalizedEnumTypeQueryBuilderDsl.a((QueryPredicate) obj);
            case 26:
                return AttributeLocalizedEnumTypeQueryBuilderDsl.b((QueryPredicate) obj);
            case 27:
                return AttributeLocalizedEnumValueQueryBuilderDsl.a((QueryPredicate) obj);
            case 28:
                return AttributeMoneyTypeQueryBuilderDsl.a((QueryPredicate) obj);
            // Any index outside 0 to 28, such as 29, 100 or -1, lands here and calls the
            // nested-type builder's a.
            default:
                return AttributeNestedTypeQueryBuilderDsl.a((QueryPredicate) obj);
        }
    }
}
