/*
 * Routes a query predicate to one of thirty static methods on the cart-discount query-builder DSL
 * classes. An integer fixed at construction picks the method. apply casts its argument to
 * QueryPredicate, passes it to the chosen method and returns that method's result unchanged. The
 * result is typed only as Object because the class implements the raw Function. Variants run
 * through the builder classes in alphabetical order, from CartDiscountQueryBuilderDsl to
 * CartDiscountUpdateQueryBuilderDsl. Together with CartDiscountPredicateFunction, this class
 * reaches each of CartDiscountQueryBuilderDsl's methods a to n exactly once.
 */
package cartdiscount.query;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountReferenceQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountRemoveStoreActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountResourceIdentifierQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountSetDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountSetStoresActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountSetValidFromActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountSetValidFromAndUntilActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountSetValidUntilActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountShippingCostTargetQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountTargetQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountTotalPriceTargetQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountUpdateQueryBuilderDsl;

import java.util.function.Function;

/**
 * The only state is variant, so the result of apply depends only on that number, the argument and
 * what the selected static method returns.
 */
public final class CartDiscountActionPredicateFunction implements Function {
    // Selects which builder method the predicate is passed to
    public final int variant;

    /**
     * Any int is accepted. Values 0 to 28 pick their own case, and every other value, negatives
     * included, falls to the default branch, so both 29 and -1 reach
     * CartDiscountUpdateQueryBuilderDsl.b.
     */
    public CartDiscountActionPredicateFunction(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The cast in each branch is the only type check. An argument that is not a QueryPredicate
        // throws ClassCastException, while null passes the cast and reaches the builder method as
        // is.
        switch (this.variant) {
            case 0:
                return CartDiscountQueryBuilderDsl.f((QueryPredicate) obj);
            case 1:
                return CartDiscountQueryBuilderDsl.a((QueryPredicate) obj);
            // A builder class with several methods gets neighbouring cases, but not in letter
            // order: variants 2 and 3 call b and then a on the reference builder, so a caller's
            // number cannot be worked out from the method letter.
            case 2:
                return CartDiscountReferenceQueryBuilderDsl.b((QueryPredicate) obj);
            case 3:
                return CartDiscountReferenceQueryBuilderDsl.a((QueryPredicate) obj);
            case 4:
                return CartDiscountRemoveStoreActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 5:
                return CartDiscountResourceIdentifierQueryBuilderDsl.a((QueryPredicate) obj);
            case 6:
                return CartDiscountResourceIdentifierQueryBuilderDsl.c((QueryPredicate) obj);
            case 7:
                return CartDiscountResourceIdentifierQueryBuilderDsl.b((QueryPredicate) obj);
            // Variants 8 to 10 all use CartDiscountSetCustomFieldActionQueryBuilderDsl, calling c,
            // a and b in that order. The three variants 19 to 21 on the valid-from-and-until
            // builder follow the same pattern.
            case 8:
                return CartDiscountSetCustomFieldActionQueryBuilderDsl.c((QueryPredicate) obj);
            case 9:
                return CartDiscountSetCustomFieldActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 10:
                return CartDiscountSetCustomFieldActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 11:
                return CartDiscountSetCustomTypeActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 12:
                return CartDiscountSetDescriptionActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 13:
                return CartDiscountSetKeyActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 14:
                return CartDiscountSetKeyActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 15:
                return CartDiscountSetStoresActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 16:
                return CartDiscountSetStoresActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 17:
                return CartDiscountSetValidFromActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 18:
                return CartDiscountSetValidFromActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 19:
                return CartDiscountSetValidFromAndUntilActionQueryBuilderDsl.c((QueryPredicate) obj);
            case 20:
                return CartDiscountSetValidFromAndUntilActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 21:
                return CartDiscountSetValidFromAndUntilActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 22:
                return CartDiscountSetValidUntilActionQueryBuilderDsl.a((QueryPredicate) obj);
            case 23:
                return CartDiscountSetValidUntilActionQueryBuilderDsl.b((QueryPredicate) obj);
            case 24:
                return CartDiscountShippingCostTargetQueryBuilderDsl.a((QueryPredicate) obj);
            case 25:
                return CartDiscountTargetQueryBuilderDsl.a((QueryPredicate) obj);
            case 26:
                return CartDiscountTotalPriceTargetQueryBuilderDsl.a((QueryPredicate) obj);
            case 27:
                return CartDiscountUpdateActionQueryBuilderDsl.a((QueryPredicate) obj);
            // Variant 28 and the default both use CartDiscountUpdateQueryBuilderDsl, calling a and
            // b respectively. A new case numbered 29 would take that value away from the default,
            // so callers passing 29 would stop reaching b.
            case 28:
                return CartDiscountUpdateQueryBuilderDsl.a((QueryPredicate) obj);
            default:
                return CartDiscountUpdateQueryBuilderDsl.b((QueryPredicate) obj);
        }
    }
}
