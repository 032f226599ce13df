/*
 * Passes a QueryPredicate to one static DSL method chosen by an id fixed at construction, and
 * returns that method's result; the cases spread over seven DSL classes. Ids 0–10 go to
 * AddressQueryBuilderDsl, 11–12 to AssetDimensionsQueryBuilderDsl and 13–15 to
 * AssetDraftQueryBuilderDsl. Ids 16–19 go to AssetQueryBuilderDsl, 20–22 to
 * AssetSourceQueryBuilderDsl and 23–24 to AttributionQueryBuilderDsl. Ids 25–28 and the default go
 * to BaseAddressQueryBuilderDsl. Out-of-range ids are not rejected; they reach
 * BaseAddressQueryBuilderDsl.o.
 */
package app.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.common.AddressQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.AssetDimensionsQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.AssetDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.AssetQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.AssetSourceQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.AttributionQueryBuilderDsl;
import com.fenravik.api.predicates.query.common.BaseAddressQueryBuilderDsl;

import java.util.function.Function;

public final class AssetPredicateFunction implements Function {
    /**
     * Chooses the target in apply(). The AddressQueryBuilderDsl methods called here (p, g, n, j,
     * u, a, y, m, e, q, r) are none of those AddressPredicateFunction calls, so the two classes do
     * not duplicate a target.
     */
    public final int id;

    public AssetPredicateFunction(int i) {
        this.id = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.id;
        // Cast before the switch: a non-QueryPredicate argument throws ClassCastException whatever
        // the id, and null is passed through to the DSL method.
        QueryPredicate queryPredicate = (QueryPredicate) obj;
        switch (i) {
            case 0:
                return AddressQueryBuilderDsl.p(queryPredicate);
            case 1:
                return AddressQueryBuilderDsl.g(queryPredicate);
            case 2:
                return AddressQueryBuilderDsl.n(queryPredicate);
            case 3:
                return AddressQueryBuilderDsl.j(queryPredicate);
            case 4:
                return AddressQueryBuilderDsl.u(queryPredicate);
            case 5:
                return AddressQueryBuilderDsl.a(queryPredicate);
            case 6:
                return AddressQueryBuilderDsl.y(queryPredicate);
            case 7:
                return AddressQueryBuilderDsl.m(queryPredicate);
            case 8:
                return AddressQueryBuilderDsl.e(queryPredicate);
            case 9:
                return AddressQueryBuilderDsl.q(queryPredicate);
            case 10:
                return AddressQueryBuilderDsl.r(queryPredicate);
            case 11:
                // Within the smaller classes the id order does not follow the method letters. Ids
                // 11–12 call b then a, and 13–15 call c, a, b, so match changes by case number,
                // not by letter.
                return AssetDimensionsQueryBuilderDsl.b(queryPredicate);
            case 12:
                return AssetDimensionsQueryBuilderDsl.a(queryPredicate);
            case 13:
                return AssetDraftQueryBuilderDsl.c(queryPredicate);
            case 14:
                return AssetDraftQueryBuilderDsl.a(queryPredicate);
            case 15:
                return AssetDraftQueryBuilderDsl.b(queryPredicate);
            case 16:
                return AssetQueryBuilderDsl.c(queryPredicate);
            case 17:
                return AssetQueryBuilderDsl.d(queryPredicate);
            case 18:
                return AssetQueryBuilderDsl.b(queryPredicate);
            case 19:
                return AssetQueryBuilderDsl.a(queryPredicate);
            case 20:
                return AssetSourceQueryBuilderDsl.b(queryPredicate);
            case 21:
                return AssetSourceQueryBuilderDsl.c(queryPredicate);
            case 22:
                return AssetSourceQueryBuilderDsl.a(queryPredicate);
            case 23:
                return AttributionQueryBuilderDsl.a(queryPredicate);
            case 24:
                return AttributionQueryBuilderDsl.b(queryPredicate);
            case 25:
                // Here BaseAddressQueryBuilderDsl methods w, r, k, i and o are used.
                // BaseAddressPredicateFunction calls other methods of the same class, with no
                // overlap.
                return BaseAddressQueryBuilderDsl.w(queryPredicate);
            case 26:
                return BaseAddressQueryBuilderDsl.r(queryPredicate);
            case 27:
                return BaseAddressQueryBuilderDsl.k(queryPredicate);
            case 28:
                return BaseAddressQueryBuilderDsl.i(queryPredicate);
            default:
                return BaseAddressQueryBuilderDsl.o(queryPredicate);
        }
    }
}
