/*
 * java.util.function.Function that forwards a QueryPredicate to one of thirty static builder
 * methods across twelve query-builder DSL classes, chosen by the selector fixed at construction,
 * and returns that method's result unchanged. Each instance is bound to exactly one method for its
 * lifetime.
 */
package app.predicate.mapping;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.business_unit_search.BusinessUnitIndexingProgressQueryBuilderDsl;
import com.fenravik.api.predicates.query.business_unit_search.BusinessUnitPagedSearchResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductTailoringSetMetaAttributesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductTailoringSetMetaDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductTailoringSetMetaKeywordsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductTailoringSetMetaTitleActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductTailoringSetNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductTailoringSetSlugActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductTailoringUnpublishActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductTailoringUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductVariantTailoringDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_tailoring.ProductVariantTailoringQueryBuilderDsl;

import java.util.function.Function;

public final class PredicateQueryMapper implements Function {

    /**
     * Selectors 0 to 28 each pick one method; any other value, negative or 29 and up, falls to the
     * default branch rather than failing.
     */
    public final int selector;

    public PredicateQueryMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object t) {
        // Method letters do not follow selector order: Name and Slug list b before a, the variant
        // draft class runs b, d, c, e, a, and the variant class runs d, b, a, c, so a method
        // cannot be inferred from its neighbour's selector.
        switch (selector) {
            // Every branch casts t to QueryPredicate, so any other argument type throws
            // ClassCastException before a builder is reached.
            case 0: return ProductTailoringSetMetaAttributesActionQueryBuilderDsl.a((QueryPredicate) t);
            case 1: return ProductTailoringSetMetaAttributesActionQueryBuilderDsl.b((QueryPredicate) t);
            case 2: return ProductTailoringSetMetaDescriptionActionQueryBuilderDsl.a((QueryPredicate) t);
            case 3: return ProductTailoringSetMetaDescriptionActionQueryBuilderDsl.b((QueryPredicate) t);
            case 4: return ProductTailoringSetMetaKeywordsActionQueryBuilderDsl.a((QueryPredicate) t);
            case 5: return ProductTailoringSetMetaKeywordsActionQueryBuilderDsl.b((QueryPredicate) t);
            case 6: return ProductTailoringSetMetaTitleActionQueryBuilderDsl.a((QueryPredicate) t);
            case 7: return ProductTailoringSetMetaTitleActionQueryBuilderDsl.b((QueryPredicate) t);
            case 8: return ProductTailoringSetNameActionQueryBuilderDsl.b((QueryPredicate) t);
            case 9: return ProductTailoringSetNameActionQueryBuilderDsl.a((QueryPredicate) t);
            case 10: return ProductTailoringSetSlugActionQueryBuilderDsl.b((QueryPredicate) t);
            case 11: return ProductTailoringSetSlugActionQueryBuilderDsl.a((QueryPredicate) t);
            // Unpublish and Update have one selector each, 12 and 13, so the product-tailoring
            // block ends at 13 and the variant draft block starts at 14.
            case 12: return ProductTailoringUnpublishActionQueryBuilderDsl.a((QueryPredicate) t);
            case 13: return ProductTailoringUpdateActionQueryBuilderDsl.a((QueryPredicate) t);
            case 14: return ProductVariantTailoringDraftQueryBuilderDsl.b((QueryPredicate) t);
            case 15: return ProductVariantTailoringDraftQueryBuilderDsl.d((QueryPredicate) t);
            case 16: return ProductVariantTailoringDraftQueryBuilderDsl.c((QueryPredicate) t);
            case 17: return ProductVariantTailoringDraftQueryBuilderDsl.e((QueryPredicate) t);
            case 18: return ProductVariantTailoringDraftQueryBuilderDsl.a((QueryPredicate) t);
            // Variant tailoring occupies 19 to 22 and uses all four of its letters a to d exactly
            // once.
            case 19: return ProductVariantTailoringQueryBuilderDsl.d((QueryPredicate) t);
            case 20: return ProductVariantTailoringQueryBuilderDsl.b((QueryPredicate) t);
            case 21: return ProductVariantTailoringQueryBuilderDsl.a((QueryPredicate) t);
            case 22: return ProductVariantTailoringQueryBuilderDsl.c((QueryPredicate) t);
            // Business unit indexing progress uses 23 to 25 in the order b, a, c.
            case 23: return BusinessUnitIndexingProgressQueryBuilderDsl.b((QueryPredicate) t);
            case 24: return BusinessUnitIndexingProgressQueryBuilderDsl.a((QueryPredicate) t);
            case 25: return BusinessUnitIndexingProgressQueryBuilderDsl.c((QueryPredicate) t);
            case 26: return BusinessUnitPagedSearchResponseQueryBuilderDsl.a((QueryPredicate) t);
            case 27: return BusinessUnitPagedSearchResponseQueryBuilderDsl.d((QueryPredicate) t);
            case 28: return BusinessUnitPagedSearchResponseQueryBuilderDsl.c((QueryPredicate) t);
            // Default covers the paged search response method b, the only one of that class
            // without its own number, and also every out-of-range selector; a new selector needs
            // its own case above, or it silently calls this method.
            default: return BusinessUnitPagedSearchResponseQueryBuilderDsl.b((QueryPredicate) t);
        }
    }
}
