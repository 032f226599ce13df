/*
 * Produces one fixed kind of object each time get is called, chosen by an integer given at
 * construction. Most selectors call a static of() factory on a query builder DSL class: 0 to 15
 * use classes from the project query package, and 20 to 28 and the default use the cart_discount
 * package. The remaining selectors build infrastructure objects: 16 a new empty HashMap, 17 a
 * preconfigured async HTTP client config builder, and 18 and 19 values from Jackson's
 * JsonRecyclerPools nested classes. The selector is final and get reads nothing else, so repeated
 * calls on one instance always take the same branch.
 */
package app.predicate.lookup;

import com.fenravik.api.predicates.query.cart_discount.CartDiscountAddStoreActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountChangeCartPredicateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountChangeIsActiveActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountChangeNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountChangeRequiresDiscountCodeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountChangeSortOrderActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountChangeStackingModeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountChangeTargetActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountChangeValueActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.cart_discount.CartDiscountCustomLineItemsTargetQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeLanguagesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeMessagesConfigurationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeOrderSearchStatusActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeProductSearchIndexingEnabledActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectChangeShoppingListsConfigurationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectSetBusinessUnitAssociateRoleOnCreationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectSetExternalOAuthActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectSetShippingRateInputTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ProjectUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.SearchIndexingConfigurationQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.SearchIndexingConfigurationValuesQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ShippingRateInputTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.project.ShoppingListsConfigurationQueryBuilderDsl;
import com.fasterxml.jackson.core.util.JsonRecyclerPools;

import java.util.HashMap;
import java.util.function.Supplier;

import org.asynchttpclient.DefaultAsyncHttpClientConfig;

/**
 * Uses the raw Supplier type, so get returns Object and each caller must cast to the type its
 * selector produces; a wrong cast fails only at the caller.
 */
public final class PredicateBuilderSupplier implements Supplier {
    // Selects which object get() creates.
    public final int i;

    /**
     * No range check: values outside 0 to 28 are accepted and later map to the default branch.
     */
    public PredicateBuilderSupplier(int i) {
        this.i = i;
    }

    @Override
    public Object get() {
        switch (i) {
            case 0:
                return ProjectChangeLanguagesActionQueryBuilderDsl.of();
            case 1:
                return ProjectChangeMessagesConfigurationActionQueryBuilderDsl.of();
            case 2:
                return ProjectChangeNameActionQueryBuilderDsl.of();
            case 3:
                return ProjectChangeOrderSearchStatusActionQueryBuilderDsl.of();
            case 4:
                return ProjectChangeProductSearchIndexingEnabledActionQueryBuilderDsl.of();
            case 5:
                return ProjectChangeShoppingListsConfigurationActionQueryBuilderDsl.of();
            case 6:
                return ProjectQueryBuilderDsl.of();
            case 7:
                return ProjectSetBusinessUnitAssociateRoleOnCreationActionQueryBuilderDsl.of();
            case 8:
                return ProjectSetExternalOAuthActionQueryBuilderDsl.of();
            case 9:
                return ProjectSetShippingRateInputTypeActionQueryBuilderDsl.of();
            case 10:
                return ProjectUpdateActionQueryBuilderDsl.of();
            case 11:
                return ProjectUpdateQueryBuilderDsl.of();
            case 12:
                return SearchIndexingConfigurationQueryBuilderDsl.of();
            case 13:
                return SearchIndexingConfigurationValuesQueryBuilderDsl.of();
            case 14:
                return ShippingRateInputTypeQueryBuilderDsl.of();
            case 15:
                return ShoppingListsConfigurationQueryBuilderDsl.of();
            case 16:
                // A new HashMap is created on every call, so callers never share a map that one of
                // them fills.
                return new HashMap();
            case 17:
                // Each call starts a fresh builder, so settings a caller adds later stay local to
                // it; the caller gets the Builder, not a finished config, and must still call
                // build(). Only TLS 1.3 and 1.2 are enabled, so servers that offer only older
                // versions fail the handshake. Both timeouts are 121000 milliseconds, which is 121
                // seconds. The read timeout limits idle time between reads, and the request
                // timeout limits the whole request.
                return new DefaultAsyncHttpClientConfig.Builder()
                        .setEnabledProtocols(new String[] {"TLSv1.3", "TLSv1.2"})
                        .setReadTimeout(121000)
                        .setRequestTimeout(121000);
            case 18:
                return JsonRecyclerPools.ConcurrentDequePool.a();
            case 19:
                return JsonRecyclerPools.LockFreePool.a();
            case 20:
                return CartDiscountAddStoreActionQueryBuilderDsl.of();
            case 21:
                return CartDiscountChangeCartPredicateActionQueryBuilderDsl.of();
            case 22:
                return CartDiscountChangeIsActiveActionQueryBuilderDsl.of();
            case 23:
                return CartDiscountChangeNameActionQueryBuilderDsl.of();
            case 24:
                return CartDiscountChangeRequiresDiscountCodeActionQueryBuilderDsl.of();
            case 25:
                return CartDiscountChangeSortOrderActionQueryBuilderDsl.of();
            case 26:
                return CartDiscountChangeStackingModeActionQueryBuilderDsl.of();
            case 27:
                return CartDiscountChangeTargetActionQueryBuilderDsl.of();
            case 28:
                return CartDiscountChangeValueActionQueryBuilderDsl.of();
            // Every selector outside 0 to 28, for instance 29 or -1, lands here and yields a cart
            // discount builder rather than an error.
            default:
                return CartDiscountCustomLineItemsTargetQueryBuilderDsl.of();
        }
    }
}
