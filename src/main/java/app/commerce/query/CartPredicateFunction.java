/*
 * Applies one of thirty static builder functions to a query predicate, chosen by an index fixed at
 * construction, across the cart draft, recalculate, remove and set DSL classes. apply casts the
 * argument to QueryPredicate, then switches: 0 to 28 each name one method and every other value
 * reaches the default. Indices 0 and 1 call MyCartDraftQueryBuilderDsl methods j and b, whose
 * other methods are dispatched from CartAddChangePredicateFunction.
 */
package app.commerce.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.me.MyCartDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRecalculateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRemoveDiscountCodeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRemoveItemShippingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRemoveLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartRemovePaymentActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetBillingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetBusinessUnitActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetCountryActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetCustomerEmailActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetDeleteDaysAfterLastModificationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetLineItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartSetLineItemCustomTypeActionQueryBuilderDsl;

import java.util.function.Function;

// Maps a query predicate through the builder function selected by $t.
public final class CartPredicateFunction implements Function {
    /**
     * Branch selector for apply, final so each instance keeps one target; because the numbering
     * follows the alphabetical class order, inserting a case moves every later index.
     */
    public final int $t;

    /**
     * Stores any int unchecked; values above 28 or below 0 all end up at the default branch.
     */
    public CartPredicateFunction(int i) {
        this.$t = i;
    }

    /**
     * Raw Function: argument and result are typed Object, so the type of the returned value
     * depends on the selected method and is not checked until the caller casts it.
     */
    @Override
    public final Object apply(Object object) {
        // A non-QueryPredicate argument fails here with ClassCastException for every index; null
        // survives the cast and reaches the selected method.
        QueryPredicate predicate = (QueryPredicate) object;
        // Example: index 24 calls MyCartSetLineItemCustomFieldActionQueryBuilderDsl.e and index 28
        // calls a on the same class, while index 8 calls
        // MyCartRemoveLineItemActionQueryBuilderDsl.c and indices 14 and 15 split
        // MyCartSetCountryActionQueryBuilderDsl between a and b.
        switch (this.$t) {
            case 0:
                return MyCartDraftQueryBuilderDsl.j(predicate);
            case 1:
                return MyCartDraftQueryBuilderDsl.b(predicate);
            case 2:
                return MyCartRecalculateActionQueryBuilderDsl.a(predicate);
            case 3:
                return MyCartRecalculateActionQueryBuilderDsl.b(predicate);
            case 4:
                return MyCartRemoveDiscountCodeActionQueryBuilderDsl.a(predicate);
            case 5:
                return MyCartRemoveItemShippingAddressActionQueryBuilderDsl.a(predicate);
            case 6:
                return MyCartRemoveItemShippingAddressActionQueryBuilderDsl.b(predicate);
            case 7:
                return MyCartRemoveLineItemActionQueryBuilderDsl.d(predicate);
            case 8:
                return MyCartRemoveLineItemActionQueryBuilderDsl.c(predicate);
            case 9:
                return MyCartRemoveLineItemActionQueryBuilderDsl.a(predicate);
            case 10:
                return MyCartRemoveLineItemActionQueryBuilderDsl.b(predicate);
            case 11:
                return MyCartRemovePaymentActionQueryBuilderDsl.a(predicate);
            case 12:
                return MyCartSetBillingAddressActionQueryBuilderDsl.a(predicate);
            case 13:
                return MyCartSetBusinessUnitActionQueryBuilderDsl.a(predicate);
            case 14:
                return MyCartSetCountryActionQueryBuilderDsl.a(predicate);
            case 15:
                return MyCartSetCountryActionQueryBuilderDsl.b(predicate);
            case 16:
                return MyCartSetCustomFieldActionQueryBuilderDsl.b(predicate);
            case 17:
                return MyCartSetCustomFieldActionQueryBuilderDsl.a(predicate);
            case 18:
                return MyCartSetCustomFieldActionQueryBuilderDsl.c(predicate);
            case 19:
                return MyCartSetCustomTypeActionQueryBuilderDsl.a(predicate);
            case 20:
                return MyCartSetCustomerEmailActionQueryBuilderDsl.a(predicate);
            case 21:
                return MyCartSetCustomerEmailActionQueryBuilderDsl.b(predicate);
            case 22:
                return MyCartSetDeleteDaysAfterLastModificationActionQueryBuilderDsl.b(predicate);
            case 23:
                return MyCartSetDeleteDaysAfterLastModificationActionQueryBuilderDsl.a(predicate);
            case 24:
                return MyCartSetLineItemCustomFieldActionQueryBuilderDsl.e(predicate);
            case 25:
                return MyCartSetLineItemCustomFieldActionQueryBuilderDsl.b(predicate);
            case 26:
                return MyCartSetLineItemCustomFieldActionQueryBuilderDsl.c(predicate);
            case 27:
                return MyCartSetLineItemCustomFieldActionQueryBuilderDsl.d(predicate);
            case 28:
                return MyCartSetLineItemCustomFieldActionQueryBuilderDsl.a(predicate);
            // Covers 29 and every out-of-range index, calling
            // MyCartSetLineItemCustomTypeActionQueryBuilderDsl.c.
            default:
                return MyCartSetLineItemCustomTypeActionQueryBuilderDsl.c(predicate);
        }
    }
}
