/*
 * Applies one static method, chosen by an integer fixed at construction, to a QueryPredicate
 * argument and returns its result unchanged. The methods come from query builder DSL classes in
 * the cart package for selectors 0 to 24, and in the project package for 25 to 28 and the default.
 * There are 29 explicit cases plus a default, and classes with two or three methods get
 * consecutive selectors whose letter order varies. Apart from the final selector, the class holds
 * no state.
 */
package app.predicate.mapping2;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.cart.MethodTaxRateQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.MethodTaxedPriceQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.ProductTailoringUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.ReplicaCartDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.ScoreShippingRateInputDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.ScoreShippingRateInputQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.ShippingDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.ShippingInfoQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.ShippingQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.ShippingRateInputDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.ShippingRateInputQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.StackingQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.TaxPortionDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.TaxPortionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.TaxedItemPriceQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.TaxedPriceDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart.TaxedPriceQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.BusinessUnitConfigurationQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.CartClassificationTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.CartScoreTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.CartValueTypeQueryBuilderDsl;

import java.util.function.Function;

/**
 * Raw Function type, so the result is Object and each caller casts it to whatever its selector's
 * method returns.
 */
public final class CartPredicateFunction implements Function {
    // Selects which predicate builder method apply() delegates to.
    public final int i;

    /**
     * The selector is not validated; any int is stored, and out-of-range values take the default
     * branch.
     */
    public CartPredicateFunction(int i) {
        this.i = i;
    }

    @Override
    public Object apply(Object o) {
        // Casting before the switch makes the argument check uniform: any non-QueryPredicate fails
        // with ClassCastException whatever the selector, while null passes the cast unchanged.
        QueryPredicate id = (QueryPredicate) o;
        // Numbering is positional and not alphabetical: ShippingDraft uses b before a at 9 and 10,
        // while ShippingInfo uses a, b, c at 11 to 13.
        switch (i) {
            case 0:
                return MethodTaxRateQueryBuilderDsl.a(id);
            case 1:
                return MethodTaxedPriceQueryBuilderDsl.a(id);
            case 2:
                return ProductTailoringUpdateQueryBuilderDsl.a(id);
            case 3:
                return ProductTailoringUpdateQueryBuilderDsl.b(id);
            case 4:
                return ReplicaCartDraftQueryBuilderDsl.a(id);
            case 5:
                return ScoreShippingRateInputDraftQueryBuilderDsl.b(id);
            case 6:
                return ScoreShippingRateInputDraftQueryBuilderDsl.a(id);
            case 7:
                return ScoreShippingRateInputQueryBuilderDsl.a(id);
            case 8:
                return ScoreShippingRateInputQueryBuilderDsl.b(id);
            case 9:
                return ShippingDraftQueryBuilderDsl.b(id);
            case 10:
                return ShippingDraftQueryBuilderDsl.a(id);
            case 11:
                return ShippingInfoQueryBuilderDsl.a(id);
            case 12:
                return ShippingInfoQueryBuilderDsl.b(id);
            case 13:
                return ShippingInfoQueryBuilderDsl.c(id);
            case 14:
                return ShippingQueryBuilderDsl.a(id);
            case 15:
                return ShippingRateInputDraftQueryBuilderDsl.a(id);
            case 16:
                return ShippingRateInputQueryBuilderDsl.a(id);
            case 17:
                return StackingQueryBuilderDsl.a(id);
            case 18:
                return TaxPortionDraftQueryBuilderDsl.b(id);
            case 19:
                return TaxPortionDraftQueryBuilderDsl.a(id);
            case 20:
                return TaxPortionQueryBuilderDsl.a(id);
            case 21:
                return TaxPortionQueryBuilderDsl.b(id);
            case 22:
                return TaxedItemPriceQueryBuilderDsl.a(id);
            case 23:
                return TaxedPriceDraftQueryBuilderDsl.a(id);
            case 24:
                return TaxedPriceQueryBuilderDsl.a(id);
            case 25:
                // From selector 25 on, every branch calls a class imported from the project
                // package rather than the cart package.
                return BusinessUnitConfigurationQueryBuilderDsl.a(id);
            case 26:
                return CartClassificationTypeQueryBuilderDsl.a(id);
            case 27:
                return CartClassificationTypeQueryBuilderDsl.b(id);
            case 28:
                return CartScoreTypeQueryBuilderDsl.a(id);
            default:
                // Selector 29, or any other value outside 0 to 28 such as 100, ends here and calls
                // CartValueTypeQueryBuilderDsl.a.
                return CartValueTypeQueryBuilderDsl.a(id);
        }
    }
}
