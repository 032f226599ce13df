/*
 * Applies one of thirty static builder functions to a query predicate, chosen by an int index
 * fixed at construction, so one class can serve as many distinct Function instances. apply casts
 * its argument to QueryPredicate once. A switch then maps 0 through 28 to a specific method on a
 * specific DSL class and sends every other index to the last one. The numbering walks the DSL
 * classes in alphabetical order, but within a class the method letters are not in index order.
 */
package app.commerce.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.me.MyBusinessUnitRemoveAssociateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitRemoveBillingAddressIdActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitRemoveShippingAddressIdActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitSetAddressCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitSetAddressCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitSetContactEmailActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitSetDefaultBillingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitSetDefaultShippingAddressActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyBusinessUnitUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.me.MyCartAddDiscountCodeActionQueryBuilderDsl;

import java.util.function.Function;

// Maps a query predicate through the builder function selected by $t.
public final class BusinessUnitPredicateFunction implements Function {
    /**
     * Selects the switch branch in apply; it is final, so each instance always applies the same
     * method. Changing the numbering changes what existing instances built with literal indices
     * do.
     */
    public final int $t;

    /**
     * There is no range check: out-of-range values are kept and later fall through to the default
     * branch.
     */
    public BusinessUnitPredicateFunction(int i) {
        this.$t = i;
    }

    /**
     * Raw Function, so both argument and result are Object; the caller casts the result to
     * whatever the selected method returns.
     */
    @Override
    public final Object apply(Object object) {
        // The cast runs before the switch, so a non-QueryPredicate argument throws
        // ClassCastException for every index, while null passes the cast and is handed unchanged
        // to the selected method.
        QueryPredicate predicate = (QueryPredicate) object;
        // Example: index 2 calls MyBusinessUnitRemoveBillingAddressIdActionQueryBuilderDsl.a,
        // index 1 calls b on the same class and index 3 calls c, so neighbouring indices do not
        // follow the method letters.
        switch (this.$t) {
            case 0:
                return MyBusinessUnitRemoveAssociateActionQueryBuilderDsl.a(predicate);
            case 1:
                return MyBusinessUnitRemoveBillingAddressIdActionQueryBuilderDsl.b(predicate);
            case 2:
                return MyBusinessUnitRemoveBillingAddressIdActionQueryBuilderDsl.a(predicate);
            case 3:
                return MyBusinessUnitRemoveBillingAddressIdActionQueryBuilderDsl.c(predicate);
            case 4:
                return MyBusinessUnitRemoveShippingAddressIdActionQueryBuilderDsl.a(predicate);
            case 5:
                return MyBusinessUnitRemoveShippingAddressIdActionQueryBuilderDsl.b(predicate);
            case 6:
                return MyBusinessUnitRemoveShippingAddressIdActionQueryBuilderDsl.c(predicate);
            case 7:
                return MyBusinessUnitSetAddressCustomFieldActionQueryBuilderDsl.d(predicate);
            case 8:
                return MyBusinessUnitSetAddressCustomFieldActionQueryBuilderDsl.a(predicate);
            case 9:
                return MyBusinessUnitSetAddressCustomFieldActionQueryBuilderDsl.c(predicate);
            case 10:
                return MyBusinessUnitSetAddressCustomFieldActionQueryBuilderDsl.b(predicate);
            case 11:
                return MyBusinessUnitSetAddressCustomTypeActionQueryBuilderDsl.b(predicate);
            case 12:
                return MyBusinessUnitSetAddressCustomTypeActionQueryBuilderDsl.a(predicate);
            case 13:
                return MyBusinessUnitSetContactEmailActionQueryBuilderDsl.a(predicate);
            case 14:
                return MyBusinessUnitSetContactEmailActionQueryBuilderDsl.b(predicate);
            case 15:
                return MyBusinessUnitSetCustomFieldActionQueryBuilderDsl.c(predicate);
            case 16:
                return MyBusinessUnitSetCustomFieldActionQueryBuilderDsl.a(predicate);
            case 17:
                return MyBusinessUnitSetCustomFieldActionQueryBuilderDsl.b(predicate);
            case 18:
                return MyBusinessUnitSetCustomTypeActionQueryBuilderDsl.a(predicate);
            case 19:
                return MyBusinessUnitSetDefaultBillingAddressActionQueryBuilderDsl.a(predicate);
            case 20:
                return MyBusinessUnitSetDefaultBillingAddressActionQueryBuilderDsl.c(predicate);
            case 21:
                return MyBusinessUnitSetDefaultBillingAddressActionQueryBuilderDsl.b(predicate);
            case 22:
                return MyBusinessUnitSetDefaultShippingAddressActionQueryBuilderDsl.c(predicate);
            case 23:
                return MyBusinessUnitSetDefaultShippingAddressActionQueryBuilderDsl.b(predicate);
            case 24:
                return MyBusinessUnitSetDefaultShippingAddressActionQueryBuilderDsl.a(predicate);
            case 25:
                return MyBusinessUnitUpdateActionQueryBuilderDsl.a(predicate);
            case 26:
                return MyBusinessUnitUpdateQueryBuilderDsl.a(predicate);
            case 27:
                return MyBusinessUnitUpdateQueryBuilderDsl.b(predicate);
            case 28:
                return MyCartAddDiscountCodeActionQueryBuilderDsl.a(predicate);
            // Reached by 29 and by any value outside 0 to 28, so a wrong index calls
            // MyCartAddDiscountCodeActionQueryBuilderDsl.b rather than failing.
            default:
                return MyCartAddDiscountCodeActionQueryBuilderDsl.b(predicate);
        }
    }
}
