/*
 * Packs thirty forwarding functions for the current-user cart, delete, get and order request
 * classes into one java.util.Function keyed by an int. The constructor stores the index in the
 * final field a. Each apply call switches on it and passes the argument straight to one static
 * helper, returning whatever that helper returns.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class h1 implements Function {

    /**
     * Only state of the instance; it is set once and never changes after construction.
     */
    public final int a;

    public h1(int index) {
        this.a = index;
    }

    // Forwards the argument to the static helper selected by the index given at construction.
    @Override
    public final Object apply(Object it) {
        // Indices 4 through 15 all target ByProjectKeyMeGet and 18 onward target
        // ByProjectKeyMeOrdersGet, each index reaching a different helper. For example, index 12
        // calls ByProjectKeyMeGet.h3 and index 27 calls ByProjectKeyMeOrdersGet.h3.
        switch (this.a) {
            case 0:
                return ByProjectKeyMeCartsPostString.c2(it);
            case 1:
                return ByProjectKeyMeCartsPostString.e2(it);
            case 2:
                return ByProjectKeyMeDelete.c2(it);
            case 3:
                return ByProjectKeyMeDelete.e2(it);
            case 4:
                return ByProjectKeyMeGet.e2(it);
            case 5:
                return ByProjectKeyMeGet.V2(it);
            case 6:
                return ByProjectKeyMeGet.f2(it);
            case 7:
                return ByProjectKeyMeGet.c2(it);
            case 8:
                return ByProjectKeyMeGet.G2(it);
            case 9:
                return ByProjectKeyMeGet.L2(it);
            case 10:
                return ByProjectKeyMeGet.T2(it);
            case 11:
                return ByProjectKeyMeGet.U2(it);
            case 12:
                return ByProjectKeyMeGet.h3(it);
            case 13:
                return ByProjectKeyMeGet.y2(it);
            case 14:
                return ByProjectKeyMeGet.i3(it);
            case 15:
                return ByProjectKeyMeGet.j2(it);
            case 16:
                return ByProjectKeyMeOrdersByIDGet.c2(it);
            case 17:
                return ByProjectKeyMeOrdersByIDGet.e2(it);
            case 18:
                return ByProjectKeyMeOrdersGet.a3(it);
            case 19:
                return ByProjectKeyMeOrdersGet.f2(it);
            case 20:
                return ByProjectKeyMeOrdersGet.i3(it);
            case 21:
                return ByProjectKeyMeOrdersGet.f3(it);
            case 22:
                return ByProjectKeyMeOrdersGet.U2(it);
            case 23:
                return ByProjectKeyMeOrdersGet.L2(it);
            case 24:
                return ByProjectKeyMeOrdersGet.e2(it);
            case 25:
                return ByProjectKeyMeOrdersGet.c2(it);
            case 26:
                return ByProjectKeyMeOrdersGet.V2(it);
            case 27:
                return ByProjectKeyMeOrdersGet.h3(it);
            case 28:
                return ByProjectKeyMeOrdersGet.G2(it);
            // Index 29 and any unlisted value, negative or above 29, end here and call
            // ByProjectKeyMeOrdersGet.y2.
            default:
                return ByProjectKeyMeOrdersGet.y2(it);
        }
    }
}
