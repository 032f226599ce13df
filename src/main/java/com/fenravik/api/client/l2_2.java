/*
 * Binds a string and an index into a function whose apply passes the input and that string to one
 * of twenty-eight static two-argument methods on the project-level query classes. Both values sit
 * in final fields, so one instance always makes the same call with the same string, and the
 * target's result is returned unchanged.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Runs one of several lambda bodies, chosen by index, passing the captured string.
public final class l2_2 implements Function {
    /**
     * Values 0 to 26 match explicit cases; any other value, including negatives, goes to the
     * fallback.
     */
    public final int a;
    /**
     * Always the second argument of the target call; stored without a null check, so a null string
     * reaches the target as null.
     */
    public final String b;

    /**
     * Takes the string before the index, the same order as m1_2; neither value is validated.
     */
    public l2_2(final String key, final int caseIndex) {
        this.a = caseIndex;
        this.b = key;
    }

    @Override
    public final Object apply(final Object input) {
        // Input always goes first and the bound string second, e.g. index 4 calls
        // ByProjectKeyQuotesGet.U2(input, b).
        switch(this.a) {
            case 0:
                return ByProjectKeyProductsKeyByKeyProductSelectionsGet.i3(input, this.b);
            case 1:
                return ByProjectKeyProductsKeyByKeyProductSelectionsGet.f3(input, this.b);
            case 2:
                return ByProjectKeyQuoteRequestsGet.i3(input, this.b);
            case 3:
                return ByProjectKeyQuoteRequestsGet.f2(input, this.b);
            case 4:
                return ByProjectKeyQuotesGet.U2(input, this.b);
            case 5:
                return ByProjectKeyQuotesGet.c2(input, this.b);
            case 6:
                return ByProjectKeyReviewsGet.y2(input, this.b);
            case 7:
                return ByProjectKeyReviewsGet.e2(input, this.b);
            case 8:
                return ByProjectKeyShippingMethodsGet.c2(input, this.b);
            case 9:
                return ByProjectKeyShippingMethodsGet.f3(input, this.b);
            case 10:
                return ByProjectKeyShoppingListsGet.L2(input, this.b);
            case 11:
                return ByProjectKeyShoppingListsGet.f3(input, this.b);
            case 12:
                return ByProjectKeyStagedQuotesGet.V2(input, this.b);
            case 13:
                return ByProjectKeyStagedQuotesGet.e2(input, this.b);
            case 14:
                return ByProjectKeyStandalonePricesGet.V2(input, this.b);
            case 15:
                return ByProjectKeyStandalonePricesGet.h3(input, this.b);
            case 16:
                return ByProjectKeyStatesGet.G2(input, this.b);
            case 17:
                return ByProjectKeyStatesGet.f3(input, this.b);
            case 18:
                return ByProjectKeyStoresGet.c2(input, this.b);
            case 19:
                return ByProjectKeyStoresGet.h3(input, this.b);
            case 20:
                return ByProjectKeySubscriptionsGet.y2(input, this.b);
            case 21:
                return ByProjectKeySubscriptionsGet.G2(input, this.b);
            case 22:
                return ByProjectKeyTaxCategoriesGet.U2(input, this.b);
            case 23:
                return ByProjectKeyTaxCategoriesGet.f2(input, this.b);
            case 24:
                return ByProjectKeyTypesGet.a3(input, this.b);
            case 25:
                return ByProjectKeyTypesGet.h3(input, this.b);
            case 26:
                return ByProjectKeyZonesGet.e2(input, this.b);
        }
        // Catch-all for index 27 and any value outside 0 to 26, e.g. a = -1 lands here; a new case
        // numbered 27 would take that index away from this call.
        return ByProjectKeyZonesGet.c2(input, this.b);
    }
}
