/*
 * Supplies query builder DSL objects for thirty builder classes and picks one by the int given at
 * construction. get takes no input, calls the no-argument static of() on the chosen class and
 * returns its result, so each call depends only on the stored index. Index 0 is the business-unit
 * search-result builder, 1 to 18 are product-type attribute builders and 19 to 28 are product-type
 * update-action builders. Every other value falls to the change-label action builder.
 */
package fenravik.query;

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
import com.fenravik.api.predicates.query.product_type.AttributeNumberTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributePlainEnumValueQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeReferenceTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeSetTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeTextTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeTimeTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.AttributeTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeAddAttributeDefinitionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeAddLocalizedEnumValueActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeAddPlainEnumValueActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeChangeAttributeConstraintActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeChangeAttributeNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeChangeAttributeOrderByNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeChangeDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeChangeEnumKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeChangeInputHintActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeChangeIsSearchableActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_type.ProductTypeChangeLabelActionQueryBuilderDsl;

import java.util.function.Supplier;

public final class QueryBuilderSupplier implements Supplier {
    // Selects which query builder is created.
    public final int index;

    /**
     * No range check is done, so values outside 0 to 28 are stored and later routed to the default
     * branch of get rather than rejected.
     */
    public QueryBuilderSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        // of() is called again on every get, so nothing is cached here; an instance with index 5
        // calls AttributeDefinitionQueryBuilderDsl.of() each time.
        switch (this.index) {
            // Index 0 is the only business-unit search entry, and these indices do not line up
            // with PredicateDslFunction, where 0 reaches the indexing-status response builder.
            case 0:
                return BusinessUnitSearchResultQueryBuilderDsl.of();
            // Indices 1 to 11 follow the same builder order as PredicateDslFunction's product-type
            // cases, but with one index per class rather than one per method.
            case 1:
                return AttributeBooleanTypeQueryBuilderDsl.of();
            case 2:
                return AttributeDateTimeTypeQueryBuilderDsl.of();
            case 3:
                return AttributeDateTypeQueryBuilderDsl.of();
            case 4:
                return AttributeDefinitionDraftQueryBuilderDsl.of();
            case 5:
                return AttributeDefinitionQueryBuilderDsl.of();
            case 6:
                return AttributeEnumTypeQueryBuilderDsl.of();
            case 7:
                return AttributeLocalizableTextTypeQueryBuilderDsl.of();
            case 8:
                return AttributeLocalizedEnumTypeQueryBuilderDsl.of();
            case 9:
                return AttributeLocalizedEnumValueQueryBuilderDsl.of();
            case 10:
                return AttributeMoneyTypeQueryBuilderDsl.of();
            case 11:
                return AttributeNestedTypeQueryBuilderDsl.of();
            // Indices 12 to 18 add builders that PredicateDslFunction never calls: number, plain
            // enum value, reference, set, text, time and the general attribute type.
            case 12:
                return AttributeNumberTypeQueryBuilderDsl.of();
            case 13:
                return AttributePlainEnumValueQueryBuilderDsl.of();
            case 14:
                return AttributeReferenceTypeQueryBuilderDsl.of();
            case 15:
                return AttributeSetTypeQueryBuilderDsl.of();
            case 16:
                return AttributeTextTypeQueryBuilderDsl.of();
            case 17:
                return AttributeTimeTypeQueryBuilderDsl.of();
            case 18:
                return AttributeTypeQueryBuilderDsl.of();
            // From 19 the targets switch to product-type update actions, ordered alphabetically by
            // action name up to 28.
            case 19:
                return ProductTypeAddAttributeDefinitionActionQueryBuilderDsl.of();
            case 20:
                return ProductTypeAddLocalizedEnumValueActionQueryBuilderDsl.of();
            case 21:
                return ProductTypeAddPlainEnumValueActionQueryBuilderDsl.of();
            case 22:
                return ProductTypeChangeAttributeConstraintActionQueryBuilderDsl.of();
            case 23:
                return ProductTypeChangeAttributeNameActionQueryBuilderDsl.of();
            case 24:
                return ProductTypeChangeAttributeOrderByNameActionQueryBuilderDsl.of();
            case 25:
                return ProductTypeChangeDescriptionActionQueryBuilderDsl.of();
            case 26:
                return ProductTypeChangeEnumKeyActionQueryBuilderDsl.of();
            case 27:
                return ProductTypeChangeInputHintActionQueryBuilderDsl.of();
            case 28:
                return ProductTypeChangeIsSearchableActionQueryBuilderDsl.of();
            // Default covers 29 and every other out-of-range index, negative ones included, and
            // returns the change-label action builder.
            default:
                return ProductTypeChangeLabelActionQueryBuilderDsl.of();
        }
    }
}
