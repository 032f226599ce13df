/*
 * Produces a cart-discount query-builder DSL object by calling the static of() factory of one of
 * thirty builder classes. An integer fixed at construction chooses the class. get takes no input,
 * so every call on one instance reaches the same class. The value comes back typed only as Object,
 * because the class implements the raw Supplier, and callers must cast it to the builder they
 * expect. Variants follow the alphabetical order of the class names, from
 * CartDiscountDraftQueryBuilderDsl at 0 to CartDiscountValueRelativeDraftQueryBuilderDsl in the
 * default branch.
 */
package cartdiscount.query;

import com.fenravik.api.predicates.query.cart_discount.CartDiscountDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountLineItemsTargetQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountPagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountPatternTargetQueryBuilderDsl;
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
import com.fenravik.api.predicates.query.cart_discount.CartDiscountValueAbsoluteDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountValueAbsoluteQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountValueDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountValueFixedDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountValueFixedQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountValueGiftLineItemDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountValueGiftLineItemQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountValueQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountValueRelativeDraftQueryBuilderDsl;

import java.util.function.Supplier;

/**
 * The only state is variant, so what get returns depends only on that number and on what each of()
 * returns.
 */
public final class CartDiscountBuilderSupplier implements Supplier {
    // Selects which query builder is created
    public final int variant;

    /**
     * There is no range check. Values 0 to 28 select their own case, and any other int reaches the
     * default, so 29, 100 and -5 all yield CartDiscountValueRelativeDraftQueryBuilderDsl.of().
     */
    public CartDiscountBuilderSupplier(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Because the numbering is alphabetical, adding a builder class before position 20 would
        // shift every later number by one. A caller still passing 20 would then get the class that
        // used to sit at 19, not CartDiscountUpdateQueryBuilderDsl.
        switch (this.variant) {
            // Variants 0 to 3 are the draft, line-items target, paged response and pattern target
            // builders. These are the same classes that CartDiscountPredicateFunction feeds
            // predicates to in its variants 0 to 17.
            case 0:
                return CartDiscountDraftQueryBuilderDsl.of();
            case 1:
                return CartDiscountLineItemsTargetQueryBuilderDsl.of();
            case 2:
                return CartDiscountPagedQueryResponseQueryBuilderDsl.of();
            case 3:
                return CartDiscountPatternTargetQueryBuilderDsl.of();
            // Variant 4 is CartDiscountQueryBuilderDsl. Its predicate-taking methods are reached
            // through CartDiscountPredicateFunction variants 18 to 29 and
            // CartDiscountActionPredicateFunction variants 0 and 1.
            case 4:
                return CartDiscountQueryBuilderDsl.of();
            // Variants 5 to 20 match, one for one and in the same order, the classes that
            // CartDiscountActionPredicateFunction covers from its variant 2 onward, but the
            // numbers differ: the reference builder is 5 here, and 2 and 3 there.
            case 5:
                return CartDiscountReferenceQueryBuilderDsl.of();
            case 6:
                return CartDiscountRemoveStoreActionQueryBuilderDsl.of();
            case 7:
                return CartDiscountResourceIdentifierQueryBuilderDsl.of();
            case 8:
                return CartDiscountSetCustomFieldActionQueryBuilderDsl.of();
            case 9:
                return CartDiscountSetCustomTypeActionQueryBuilderDsl.of();
            case 10:
                return CartDiscountSetDescriptionActionQueryBuilderDsl.of();
            case 11:
                return CartDiscountSetKeyActionQueryBuilderDsl.of();
            case 12:
                return CartDiscountSetStoresActionQueryBuilderDsl.of();
            case 13:
                return CartDiscountSetValidFromActionQueryBuilderDsl.of();
            case 14:
                return CartDiscountSetValidFromAndUntilActionQueryBuilderDsl.of();
            case 15:
                return CartDiscountSetValidUntilActionQueryBuilderDsl.of();
            case 16:
                return CartDiscountShippingCostTargetQueryBuilderDsl.of();
            case 17:
                return CartDiscountTargetQueryBuilderDsl.of();
            case 18:
                return CartDiscountTotalPriceTargetQueryBuilderDsl.of();
            case 19:
                return CartDiscountUpdateActionQueryBuilderDsl.of();
            case 20:
                return CartDiscountUpdateQueryBuilderDsl.of();
            // Variants 21 to 28 and the default are the discount-value builders. Each draft class
            // sorts just before its non-draft counterpart, for example 21 for the absolute draft
            // and 22 for absolute.
            case 21:
                return CartDiscountValueAbsoluteDraftQueryBuilderDsl.of();
            case 22:
                return CartDiscountValueAbsoluteQueryBuilderDsl.of();
            case 23:
                return CartDiscountValueDraftQueryBuilderDsl.of();
            case 24:
                return CartDiscountValueFixedDraftQueryBuilderDsl.of();
            case 25:
                return CartDiscountValueFixedQueryBuilderDsl.of();
            case 26:
                return CartDiscountValueGiftLineItemDraftQueryBuilderDsl.of();
            case 27:
                return CartDiscountValueGiftLineItemQueryBuilderDsl.of();
            case 28:
                return CartDiscountValueQueryBuilderDsl.of();
            default:
                return CartDiscountValueRelativeDraftQueryBuilderDsl.of();
        }
    }
}
