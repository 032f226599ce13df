/*
 * Passes a QueryPredicate to one static DSL method picked by an id fixed at construction, and
 * returns that method's result. Ids 0–19 use BaseAddressQueryBuilderDsl, 20–23 use
 * BaseResourceQueryBuilderDsl (a, b, c, d in order) and 24–27 use
 * CentPrecisionMoneyDraftQueryBuilderDsl. Id 28 and the default use
 * CentPrecisionMoneyQueryBuilderDsl. The id is not range-checked, so any id of 29 or more, or
 * below 0, calls CentPrecisionMoneyQueryBuilderDsl.b.
 */
package app.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.common.BaseAddressQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.BaseResourceQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.CentPrecisionMoneyDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.CentPrecisionMoneyQueryBuilderDsl;

import java.util.function.Function;

public final class BaseAddressPredicateFunction implements Function {
    /**
     * Final and set once, so every apply() on an instance routes to the same method.
     */
    public final int id;

    public BaseAddressPredicateFunction(int i) {
        this.id = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.id;
        // The cast precedes the switch, so a non-QueryPredicate argument fails with
        // ClassCastException for every id, while null reaches the selected DSL method.
        QueryPredicate queryPredicate = (QueryPredicate) obj;
        switch (i) {
            case 0:
                // These twenty ids reach twenty different BaseAddressQueryBuilderDsl methods. None
                // of them is among those AssetPredicateFunction calls, so no method of that class
                // is targeted twice across the two functions.
                return BaseAddressQueryBuilderDsl.t(queryPredicate);
            case 1:
                return BaseAddressQueryBuilderDsl.e(queryPredicate);
            case 2:
                return BaseAddressQueryBuilderDsl.n(queryPredicate);
            case 3:
                return BaseAddressQueryBuilderDsl.u(queryPredicate);
            case 4:
                return BaseAddressQueryBuilderDsl.v(queryPredicate);
            case 5:
                return BaseAddressQueryBuilderDsl.x(queryPredicate);
            case 6:
                return BaseAddressQueryBuilderDsl.y(queryPredicate);
            case 7:
                return BaseAddressQueryBuilderDsl.q(queryPredicate);
            case 8:
                return BaseAddressQueryBuilderDsl.l(queryPredicate);
            case 9:
                return BaseAddressQueryBuilderDsl.j(queryPredicate);
            case 10:
                return BaseAddressQueryBuilderDsl.b(queryPredicate);
            case 11:
                return BaseAddressQueryBuilderDsl.c(queryPredicate);
            case 12:
                return BaseAddressQueryBuilderDsl.d(queryPredicate);
            case 13:
                return BaseAddressQueryBuilderDsl.m(queryPredicate);
            case 14:
                return BaseAddressQueryBuilderDsl.p(queryPredicate);
            case 15:
                return BaseAddressQueryBuilderDsl.s(queryPredicate);
            case 16:
                return BaseAddressQueryBuilderDsl.g(queryPredicate);
            case 17:
                return BaseAddressQueryBuilderDsl.a(queryPredicate);
            case 18:
                return BaseAddressQueryBuilderDsl.f(queryPredicate);
            case 19:
                return BaseAddressQueryBuilderDsl.h(queryPredicate);
            case 20:
                return BaseResourceQueryBuilderDsl.a(queryPredicate);
            case 21:
                return BaseResourceQueryBuilderDsl.b(queryPredicate);
            case 22:
                return BaseResourceQueryBuilderDsl.c(queryPredicate);
            case 23:
                return BaseResourceQueryBuilderDsl.d(queryPredicate);
            case 24:
                // Ids 25 and 26 call c before b, so the id order does not follow the method
                // letters; match changes by case number.
                return CentPrecisionMoneyDraftQueryBuilderDsl.a(queryPredicate);
            case 25:
                return CentPrecisionMoneyDraftQueryBuilderDsl.c(queryPredicate);
            case 26:
                return CentPrecisionMoneyDraftQueryBuilderDsl.b(queryPredicate);
            case 27:
                return CentPrecisionMoneyDraftQueryBuilderDsl.d(queryPredicate);
            case 28:
                // Id 28 and the default both use CentPrecisionMoneyQueryBuilderDsl, calling c and
                // b respectively.
                return CentPrecisionMoneyQueryBuilderDsl.c(queryPredicate);
            default:
                return CentPrecisionMoneyQueryBuilderDsl.b(queryPredicate);
        }
    }
}
