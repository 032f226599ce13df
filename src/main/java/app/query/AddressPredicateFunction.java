/*
 * Passes a QueryPredicate to one static method of the address query DSLs, chosen by an id fixed at
 * construction, and returns that method's result. Ids 0–15 use AddressDraftQueryBuilderDsl; ids
 * 16–28 and the default use AddressQueryBuilderDsl. The id is never range-checked, so 29 and
 * above, or any negative id, reach AddressQueryBuilderDsl.b.
 */
package app.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.common.AddressDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.AddressQueryBuilderDsl;

import java.util.function.Function;

public final class AddressPredicateFunction implements Function {
    /**
     * Set once and final, so an instance always routes to the same method. Each id from 0 to 29
     * reaches a different DSL method, so instances with different ids are not interchangeable.
     */
    public final int id;

    public AddressPredicateFunction(int i) {
        this.id = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.id;
        // The cast runs before the switch. An argument that is not a QueryPredicate throws
        // ClassCastException for every id, while null passes the cast and reaches the DSL method.
        QueryPredicate queryPredicate = (QueryPredicate) obj;
        switch (i) {
            case 0:
                return AddressDraftQueryBuilderDsl.t(queryPredicate);
            case 1:
                return AddressDraftQueryBuilderDsl.w(queryPredicate);
            case 2:
                return AddressDraftQueryBuilderDsl.i(queryPredicate);
            case 3:
                return AddressDraftQueryBuilderDsl.y(queryPredicate);
            case 4:
                return AddressDraftQueryBuilderDsl.c(queryPredicate);
            case 5:
                return AddressDraftQueryBuilderDsl.s(queryPredicate);
            case 6:
                return AddressDraftQueryBuilderDsl.q(queryPredicate);
            case 7:
                return AddressDraftQueryBuilderDsl.f(queryPredicate);
            case 8:
                return AddressDraftQueryBuilderDsl.n(queryPredicate);
            case 9:
                return AddressDraftQueryBuilderDsl.l(queryPredicate);
            case 10:
                return AddressDraftQueryBuilderDsl.j(queryPredicate);
            case 11:
                return AddressDraftQueryBuilderDsl.h(queryPredicate);
            case 12:
                return AddressDraftQueryBuilderDsl.m(queryPredicate);
            case 13:
                return AddressDraftQueryBuilderDsl.b(queryPredicate);
            case 14:
                return AddressDraftQueryBuilderDsl.v(queryPredicate);
            case 15:
                return AddressDraftQueryBuilderDsl.d(queryPredicate);
            case 16:
                // From here the target class becomes AddressQueryBuilderDsl. Method letters such
                // as i, s, l and t appear in both classes but name different methods, so check the
                // class as well as the letter when editing a case.
                return AddressQueryBuilderDsl.i(queryPredicate);
            case 17:
                return AddressQueryBuilderDsl.x(queryPredicate);
            case 18:
                return AddressQueryBuilderDsl.s(queryPredicate);
            case 19:
                return AddressQueryBuilderDsl.k(queryPredicate);
            case 20:
                return AddressQueryBuilderDsl.l(queryPredicate);
            case 21:
                return AddressQueryBuilderDsl.t(queryPredicate);
            case 22:
                return AddressQueryBuilderDsl.f(queryPredicate);
            case 23:
                return AddressQueryBuilderDsl.v(queryPredicate);
            case 24:
                return AddressQueryBuilderDsl.w(queryPredicate);
            case 25:
                return AddressQueryBuilderDsl.o(queryPredicate);
            case 26:
                return AddressQueryBuilderDsl.c(queryPredicate);
            case 27:
                return AddressQueryBuilderDsl.d(queryPredicate);
            case 28:
                return AddressQueryBuilderDsl.h(queryPredicate);
            default:
                return AddressQueryBuilderDsl.b(queryPredicate);
        }
    }
}
