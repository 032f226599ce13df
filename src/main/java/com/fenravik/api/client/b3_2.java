/*
 * Dispatches one argument to one of thirty static methods on the ByProjectKeyStates and
 * ByProjectKeyStores classes, chosen by a constructor index that stays fixed. The input is passed
 * on untouched, and the target's return value is the result.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class b3_2 implements Function {
    /**
     * Read only inside apply; final, so it never changes.
     */
    public final int a;

    /**
     * The index is stored without any bounds check.
     */
    public b3_2(int index) {
        this.a = index;
    }

    @Override
    public final Object apply(Object r) {
        // Cases 0 to 12 reach the States classes and 13 onward the Stores classes; for instance,
        // index 24 calls ByProjectKeyStoresGet.j2.
        switch (a) {
            case 0:
                return ByProjectKeyStatesKeyByKeyDelete.e2(r);
            case 1:
                return ByProjectKeyStatesKeyByKeyDelete.j2(r);
            case 2:
                return ByProjectKeyStatesKeyByKeyDelete.c2(r);
            case 3:
                return ByProjectKeyStatesKeyByKeyGet.e2(r);
            case 4:
                return ByProjectKeyStatesKeyByKeyGet.c2(r);
            case 5:
                return ByProjectKeyStatesKeyByKeyPost.e2(r);
            case 6:
                return ByProjectKeyStatesKeyByKeyPost.c2(r);
            case 7:
                return ByProjectKeyStatesKeyByKeyPostString.c2(r);
            case 8:
                return ByProjectKeyStatesKeyByKeyPostString.e2(r);
            case 9:
                return ByProjectKeyStatesPost.e2(r);
            case 10:
                return ByProjectKeyStatesPost.c2(r);
            case 11:
                return ByProjectKeyStatesPostString.c2(r);
            case 12:
                return ByProjectKeyStatesPostString.e2(r);
            case 13:
                return ByProjectKeyStoresByIDDelete.j2(r);
            case 14:
                return ByProjectKeyStoresByIDDelete.f2(r);
            case 15:
                return ByProjectKeyStoresByIDDelete.c2(r);
            case 16:
                return ByProjectKeyStoresByIDDelete.e2(r);
            case 17:
                return ByProjectKeyStoresByIDGet.e2(r);
            case 18:
                return ByProjectKeyStoresByIDGet.c2(r);
            case 19:
                return ByProjectKeyStoresByIDPost.f2(r);
            case 20:
                return ByProjectKeyStoresByIDPost.e2(r);
            case 21:
                return ByProjectKeyStoresByIDPostString.c2(r);
            case 22:
                return ByProjectKeyStoresByIDPostString.e2(r);
            case 23:
                return ByProjectKeyStoresGet.G2(r);
            case 24:
                return ByProjectKeyStoresGet.j2(r);
            case 25:
                return ByProjectKeyStoresGet.f2(r);
            case 26:
                return ByProjectKeyStoresGet.i3(r);
            case 27:
                return ByProjectKeyStoresGet.y2(r);
            case 28:
                return ByProjectKeyStoresGet.V2(r);
            // Covers 29 and any unlisted value, negative ones included, without raising an error.
            default:
                return ByProjectKeyStoresGet.T2(r);
        }
    }
}
