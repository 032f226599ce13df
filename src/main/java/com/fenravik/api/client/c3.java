/*
 * Wraps a choice among thirty static methods of the ByProjectKeyStores and
 * ByProjectKeySubscriptions classes as a java.util.function.Function. The index given to the
 * constructor picks the branch, and apply hands its argument straight to that static method and
 * returns the result. The instance holds only that final index, so every call on it reaches the
 * same method.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class c3 implements Function {

    /**
     * Fixed branch selector. For example, new c3(17) sends every apply call to
     * ByProjectKeyStoresPost.e2.
     */
    public final int a;

    public c3(final int caseIndex) {
        this.a = caseIndex;
    }

    /**
     * Argument and result are raw Object, and nothing is cast or checked here.
     */
    @Override
    public final Object apply(final Object apiHttpResponse) {
        switch (a) {
            case 0:
                return ByProjectKeyStoresGet.L2(apiHttpResponse);
            case 1:
                return ByProjectKeyStoresGet.U2(apiHttpResponse);
            case 2:
                return ByProjectKeyStoresGet.a3(apiHttpResponse);
            case 3:
                return ByProjectKeyStoresGet.f3(apiHttpResponse);
            case 4:
                return ByProjectKeyStoresGet.e2(apiHttpResponse);
            case 5:
                return ByProjectKeyStoresHead.c2(apiHttpResponse);
            case 6:
                return ByProjectKeyStoresHead.e2(apiHttpResponse);
            case 7:
                return ByProjectKeyStoresKeyByKeyDelete.f2(apiHttpResponse);
            case 8:
                return ByProjectKeyStoresKeyByKeyDelete.e2(apiHttpResponse);
            case 9:
                return ByProjectKeyStoresKeyByKeyDelete.c2(apiHttpResponse);
            case 10:
                return ByProjectKeyStoresKeyByKeyDelete.j2(apiHttpResponse);
            case 11:
                return ByProjectKeyStoresKeyByKeyGet.e2(apiHttpResponse);
            case 12:
                return ByProjectKeyStoresKeyByKeyGet.c2(apiHttpResponse);
            case 13:
                return ByProjectKeyStoresKeyByKeyPost.f2(apiHttpResponse);
            case 14:
                return ByProjectKeyStoresKeyByKeyPost.c2(apiHttpResponse);
            case 15:
                return ByProjectKeyStoresKeyByKeyPostString.c2(apiHttpResponse);
            case 16:
                return ByProjectKeyStoresKeyByKeyPostString.e2(apiHttpResponse);
            case 17:
                return ByProjectKeyStoresPost.e2(apiHttpResponse);
            case 18:
                return ByProjectKeyStoresPost.c2(apiHttpResponse);
            case 19:
                return ByProjectKeyStoresPostString.c2(apiHttpResponse);
            case 20:
                return ByProjectKeyStoresPostString.e2(apiHttpResponse);
            // Indices 21 and 22 are the only ones routed to ByProjectKeySubscriptionsByIDDelete.
            // Indices 23 to 28 and the default go to ByProjectKeySubscriptionsGet.
            case 21:
                return ByProjectKeySubscriptionsByIDDelete.e2(apiHttpResponse);
            case 22:
                return ByProjectKeySubscriptionsByIDDelete.c2(apiHttpResponse);
            case 23:
                return ByProjectKeySubscriptionsGet.V2(apiHttpResponse);
            case 24:
                return ByProjectKeySubscriptionsGet.U2(apiHttpResponse);
            case 25:
                return ByProjectKeySubscriptionsGet.e2(apiHttpResponse);
            case 26:
                return ByProjectKeySubscriptionsGet.j2(apiHttpResponse);
            case 27:
                return ByProjectKeySubscriptionsGet.c2(apiHttpResponse);
            case 28:
                return ByProjectKeySubscriptionsGet.f3(apiHttpResponse);
            // Reached by any index other than 0 to 28, whether negative or large. An index outside
            // the range therefore returns this method's result instead of raising an error.
            default:
                return ByProjectKeySubscriptionsGet.L2(apiHttpResponse);
        }
    }

}
