/*
 * Routes a query predicate to one of thirty static methods spread over five cart-discount
 * query-builder DSL classes, chosen by an integer fixed at construction. apply casts its argument
 * to QueryPredicate, calls the selected method and returns its result as a plain Object, since the
 * raw Function gives callers no type. Variants 0 to 17 cover the draft, line-items target, paged
 * response and pattern target builders. Variant 18 onward, default included, go to
 * CartDiscountQueryBuilderDsl, whose remaining methods f and a are reached through
 * CartDiscountActionPredicateFunction.
 */
package cartdiscount.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountLineItemsTargetQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountPagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountPatternTargetQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountQueryBuilderDsl;

import java.util.function.Function;

public final class CartDiscountPredicateFunction implements Function {
    // Selects which builder method the predicate is passed to
    public final int variant;

    /**
     * Values outside 0 to 28, negatives included, all land in the default branch and call
     * CartDiscountQueryBuilderDsl.h; 29 and -1 behave the same.
     */
    public CartDiscountPredicateFunction(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-QueryPredicate argument fails the cast with ClassCastException, while null passes
        // the cast and goes to the builder method unchanged.
        switch (this.variant) {
            // Variants 0 to 5 use CartDiscountDraftQueryBuilderDsl in the order g, a, c, d, f, h
            // rather than letter order, so the number for a given method has to be looked up here.
            case 0:
                return CartDiscountDraftQueryBuilderDsl.g((QueryPredicate) obj);
            case 1:
                return CartDiscountDraftQueryBuilderDsl.a((QueryPredicate) obj);
            case 2:
                return CartDiscountDraftQueryBuilderDsl.c((QueryPredicate) obj);
            case 3:
                return CartDiscountDraftQueryBuilderDsl.d((QueryPredicate) obj);
            case 4:
                return CartDiscountDraftQueryBuilderDsl.f((QueryPredicate) obj);
            case 5:
                return CartDiscountDraftQueryBuilderDsl.h((QueryPredicate) obj);
            case 6:
                return CartDiscountLineItemsTargetQueryBuilderDsl.a((QueryPredicate) obj);
            case 7:
                return CartDiscountLineItemsTargetQueryBuilderDsl.b((QueryPredicate) obj);
            case 8:
                return CartDiscountPagedQueryResponseQueryBuilderDsl.c((QueryPredicate) obj);
            case 9:
                return CartDiscountPagedQueryResponseQueryBuilderDsl.a((QueryPredicate) obj);
            case 10:
                return CartDiscountPagedQueryResponseQueryBuilderDsl.b((QueryPredicate) obj);
            case 11:
                return CartDiscountPagedQueryResponseQueryBuilderDsl.d((QueryPredicate) obj);
            case 12:
                return CartDiscountPagedQueryResponseQueryBuilderDsl.e((QueryPredicate) obj);
            case 13:
                return CartDiscountPatternTargetQueryBuilderDsl.d((QueryPredicate) obj);
            case 14:
                return CartDiscountPatternTargetQueryBuilderDsl.a((QueryPredicate) obj);
            case 15:
                return CartDiscountPatternTargetQueryBuilderDsl.b((QueryPredicate) obj);
            case 16:
                return CartDiscountPatternTargetQueryBuilderDsl.e((QueryPredicate) obj);
            case 17:
                return CartDiscountPatternTargetQueryBuilderDsl.c((QueryPredicate) obj);
            // Twelve branches, from 18 through the default, share CartDiscountQueryBuilderDsl. A
            // case added after 28 would take that value from the default and push h further out.
            case 18:
                return CartDiscountQueryBuilderDsl.j((QueryPredicate) obj);
            case 19:
                return CartDiscountQueryBuilderDsl.e((QueryPredicate) obj);
            case 20:
                return CartDiscountQueryBuilderDsl.k((QueryPredicate) obj);
            case 21:
                return CartDiscountQueryBuilderDsl.m((QueryPredicate) obj);
            case 22:
                return CartDiscountQueryBuilderDsl.c((QueryPredicate) obj);
            case 23:
                return CartDiscountQueryBuilderDsl.g((QueryPredicate) obj);
            case 24:
                return CartDiscountQueryBuilderDsl.i((QueryPredicate) obj);
            case 25:
                return CartDiscountQueryBuilderDsl.d((QueryPredicate) obj);
            case 26:
                return CartDiscountQueryBuilderDsl.b((QueryPredicate) obj);
            case 27:
                return CartDiscountQueryBuilderDsl.n((QueryPredicate) obj);
            case 28:
                return CartDiscountQueryBuilderDsl.l((QueryPredicate) obj);
            default:
                return CartDiscountQueryBuilderDsl.h((QueryPredicate) obj);
        }
    }
}
