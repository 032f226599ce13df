/*
 * Applies one of thirty static builder functions to a query predicate, chosen by an index fixed at
 * construction, across the cart add, apply-delta, change and draft DSL classes. apply casts the
 * argument to QueryPredicate and switches on the index; 0 to 28 each name one method and any other
 * value takes the default. MyCartDraftQueryBuilderDsl fills index 21 onward here, and its j and b
 * methods are reached through CartPredicateFunction indices 0 and 1.
 */
package app.commerce.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.me.MyCartAddItemShippingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartAddLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartAddPaymentActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartApplyDeltaToLineItemShippingDetailsTargetsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartChangeLineItemQuantityActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartChangeLineItemsOrderActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartChangeTaxModeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartDraftQueryBuilderDsl;

import java.util.function.Function;

// Maps a query predicate through the builder function selected by $t.
public final class CartAddChangePredicateFunction implements Function {
    /**
     * Final selector for the branch in apply, so the same instance always applies the same method;
     * renumbering cases changes behaviour for callers that pass literal indices.
     */
    public final int $t;

    /**
     * Accepts any int without a range check, so an index such as 40 behaves exactly like 29.
     */
    public CartAddChangePredicateFunction(int i) {
        this.$t = i;
    }

    @Override
    public final Object apply(Object object) {
        // Casting before the switch makes any non-QueryPredicate argument throw ClassCastException
        // whatever the index; null passes through to the chosen method.
        QueryPredicate predicate = (QueryPredicate) object;
        // Example: indices 1 through 7 all go to MyCartAddLineItemActionQueryBuilderDsl, in the
        // letter order d, a, c, e, f, g, b, so index 7 calls b, not g.
        switch (this.$t) {
            case 0:
                return MyCartAddItemShippingAddressActionQueryBuilderDsl.a(predicate);
            case 1:
                return MyCartAddLineItemActionQueryBuilderDsl.d(predicate);
            case 2:
                return MyCartAddLineItemActionQueryBuilderDsl.a(predicate);
            case 3:
                return MyCartAddLineItemActionQueryBuilderDsl.c(predicate);
            case 4:
                return MyCartAddLineItemActionQueryBuilderDsl.e(predicate);
            case 5:
                return MyCartAddLineItemActionQueryBuilderDsl.f(predicate);
            case 6:
                return MyCartAddLineItemActionQueryBuilderDsl.g(predicate);
            case 7:
                return MyCartAddLineItemActionQueryBuilderDsl.b(predicate);
            case 8:
                return MyCartAddPaymentActionQueryBuilderDsl.a(predicate);
            case 9:
                return MyCartApplyDeltaToLineItemShippingDetailsTargetsActionQueryBuilderDsl.a(predicate);
            case 10:
                return MyCartApplyDeltaToLineItemShippingDetailsTargetsActionQueryBuilderDsl.c(predicate);
            case 11:
                return MyCartApplyDeltaToLineItemShippingDetailsTargetsActionQueryBuilderDsl.b(predicate);
            case 12:
                return MyCartApplyDeltaToLineItemShippingDetailsTargetsActionQueryBuilderDsl.d(predicate);
            case 13:
                return MyCartChangeLineItemQuantityActionQueryBuilderDsl.a(predicate);
            case 14:
                return MyCartChangeLineItemQuantityActionQueryBuilderDsl.d(predicate);
            case 15:
                return MyCartChangeLineItemQuantityActionQueryBuilderDsl.b(predicate);
            case 16:
                return MyCartChangeLineItemQuantityActionQueryBuilderDsl.c(predicate);
            case 17:
                return MyCartChangeLineItemsOrderActionQueryBuilderDsl.b(predicate);
            case 18:
                return MyCartChangeLineItemsOrderActionQueryBuilderDsl.a(predicate);
            case 19:
                return MyCartChangeTaxModeActionQueryBuilderDsl.b(predicate);
            case 20:
                return MyCartChangeTaxModeActionQueryBuilderDsl.a(predicate);
            case 21:
                return MyCartDraftQueryBuilderDsl.i(predicate);
            case 22:
                return MyCartDraftQueryBuilderDsl.g(predicate);
            case 23:
                return MyCartDraftQueryBuilderDsl.d(predicate);
            case 24:
                return MyCartDraftQueryBuilderDsl.h(predicate);
            case 25:
                return MyCartDraftQueryBuilderDsl.k(predicate);
            case 26:
                return MyCartDraftQueryBuilderDsl.e(predicate);
            case 27:
                return MyCartDraftQueryBuilderDsl.a(predicate);
            case 28:
                return MyCartDraftQueryBuilderDsl.c(predicate);
            // Taken for 29 and for any index outside 0 to 28, negatives included, calling
            // MyCartDraftQueryBuilderDsl.f instead of raising an error.
            default:
                return MyCartDraftQueryBuilderDsl.f(predicate);
        }
    }
}
