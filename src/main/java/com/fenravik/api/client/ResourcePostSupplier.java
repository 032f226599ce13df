/*
 * Produces a request body by casting the stored request method to the concrete post class chosen
 * by caseIndex and calling a static helper on that class. It covers quote requests, quotes,
 * reviews, shipping methods, shopping lists, staged quotes, standalone prices, states, stores and
 * subscriptions. Each resource has three cases in a fixed order: by-ID post, by-key post, then
 * collection post. Unlike ProjectPostBodySupplier, it implements only the JsonUtils supplier
 * interface, and its get declares no checked exception.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.TypeBodyApiMethod;
import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

/**
 * Supplies the body of a post request, picked by {@code caseIndex}.
 */
public final class ResourcePostSupplier implements JsonUtils.SupplierThrowingIOException<Object> {
    /**
     * Request to build a body for; its runtime class must match the cast in the case for
     * caseIndex, or get throws ClassCastException.
     */
    public final TypeBodyApiMethod<?> method;

    /**
     * The index is three times the resource position (quote requests 0 through subscriptions 9),
     * plus 0 for by-ID, 1 for by-key or 2 for collection. For example, stores are at position 8,
     * so stores by key is 8*3+1 = 25.
     */
    public final int caseIndex;

    /**
     * Nothing here checks method against caseIndex; a mismatch only surfaces when get runs.
     */
    public ResourcePostSupplier(final TypeBodyApiMethod<?> method, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.method = method;
    }

    @Override
    public Object get() {
        switch(caseIndex) {
            case 0: return ByProjectKeyQuoteRequestsByIDPost.e2((ByProjectKeyQuoteRequestsByIDPost)method);
            case 1: return ByProjectKeyQuoteRequestsKeyByKeyPost.c2((ByProjectKeyQuoteRequestsKeyByKeyPost)method);
            case 2: return ByProjectKeyQuoteRequestsPost.e2((ByProjectKeyQuoteRequestsPost)method);
            case 3: return ByProjectKeyQuotesByIDPost.f2((ByProjectKeyQuotesByIDPost)method);
            case 4: return ByProjectKeyQuotesKeyByKeyPost.f2((ByProjectKeyQuotesKeyByKeyPost)method);
            case 5: return ByProjectKeyQuotesPost.c2((ByProjectKeyQuotesPost)method);
            case 6: return ByProjectKeyReviewsByIDPost.f2((ByProjectKeyReviewsByIDPost)method);
            case 7: return ByProjectKeyReviewsKeyByKeyPost.e2((ByProjectKeyReviewsKeyByKeyPost)method);
            case 8: return ByProjectKeyReviewsPost.e2((ByProjectKeyReviewsPost)method);
            case 9: return ByProjectKeyShippingMethodsByIDPost.f2((ByProjectKeyShippingMethodsByIDPost)method);
            case 10: return ByProjectKeyShippingMethodsKeyByKeyPost.c2((ByProjectKeyShippingMethodsKeyByKeyPost)method);
            case 11: return ByProjectKeyShippingMethodsPost.c2((ByProjectKeyShippingMethodsPost)method);
            case 12: return ByProjectKeyShoppingListsByIDPost.c2((ByProjectKeyShoppingListsByIDPost)method);
            case 13: return ByProjectKeyShoppingListsKeyByKeyPost.e2((ByProjectKeyShoppingListsKeyByKeyPost)method);
            case 14: return ByProjectKeyShoppingListsPost.c2((ByProjectKeyShoppingListsPost)method);
            case 15: return ByProjectKeyStagedQuotesByIDPost.e2((ByProjectKeyStagedQuotesByIDPost)method);
            case 16: return ByProjectKeyStagedQuotesKeyByKeyPost.c2((ByProjectKeyStagedQuotesKeyByKeyPost)method);
            case 17: return ByProjectKeyStagedQuotesPost.c2((ByProjectKeyStagedQuotesPost)method);
            case 18: return ByProjectKeyStandalonePricesByIDPost.c2((ByProjectKeyStandalonePricesByIDPost)method);
            case 19: return ByProjectKeyStandalonePricesKeyByKeyPost.c2((ByProjectKeyStandalonePricesKeyByKeyPost)method);
            case 20: return ByProjectKeyStandalonePricesPost.e2((ByProjectKeyStandalonePricesPost)method);
            case 21: return ByProjectKeyStatesByIDPost.f2((ByProjectKeyStatesByIDPost)method);
            case 22: return ByProjectKeyStatesKeyByKeyPost.f2((ByProjectKeyStatesKeyByKeyPost)method);
            case 23: return ByProjectKeyStatesPost.f2((ByProjectKeyStatesPost)method);
            case 24: return ByProjectKeyStoresByIDPost.c2((ByProjectKeyStoresByIDPost)method);
            case 25: return ByProjectKeyStoresKeyByKeyPost.e2((ByProjectKeyStoresKeyByKeyPost)method);
            case 26: return ByProjectKeyStoresPost.f2((ByProjectKeyStoresPost)method);
            case 27: return ByProjectKeySubscriptionsByIDPost.c2((ByProjectKeySubscriptionsByIDPost)method);
            case 28: return ByProjectKeySubscriptionsKeyByKeyPost.c2((ByProjectKeySubscriptionsKeyByKeyPost)method);
            // Index 29 and every value outside 0 to 28 end here, so method must then be a
            // ByProjectKeySubscriptionsPost.
            default: return ByProjectKeySubscriptionsPost.c2((ByProjectKeySubscriptionsPost)method);
        }
    }
}
