/*
 * Selects, by an index fixed at construction, one of thirty static methods across the
 * ByProjectKeyInventory classes and exposes it as a java.util.function.Function. Apply passes its
 * argument to that method and returns the result unchanged. The index is the only state and is
 * final, so the mapping from instance to target never changes.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class d1_2 implements Function {

    /**
     * Values 0 to 3 reach the ByID post classes, 4 to 15 reach ByProjectKeyInventoryGet, and 16
     * and 17 reach ByProjectKeyInventoryHead. Values 18 to 27 reach the KeyByKey classes, and 28
     * plus the default reach ByProjectKeyInventoryPost.
     */
    public final int a;

    public d1_2(final int caseIndex) {
        this.a = caseIndex;
    }

    /**
     * Raw Object in and out, with nothing cast here.
     */
    @Override
    public final Object apply(final Object apiHttpResponse) {
        switch (a) {
            case 0:
                return ByProjectKeyInventoryByIDPost.c2(apiHttpResponse);
            case 1:
                return ByProjectKeyInventoryByIDPost.e2(apiHttpResponse);
            case 2:
                return ByProjectKeyInventoryByIDPostString.e2(apiHttpResponse);
            case 3:
                return ByProjectKeyInventoryByIDPostString.c2(apiHttpResponse);
            case 4:
                return ByProjectKeyInventoryGet.c2(apiHttpResponse);
            case 5:
                return ByProjectKeyInventoryGet.a3(apiHttpResponse);
            case 6:
                return ByProjectKeyInventoryGet.y2(apiHttpResponse);
            case 7:
                return ByProjectKeyInventoryGet.j2(apiHttpResponse);
            case 8:
                return ByProjectKeyInventoryGet.L2(apiHttpResponse);
            case 9:
                return ByProjectKeyInventoryGet.T2(apiHttpResponse);
            case 10:
                return ByProjectKeyInventoryGet.i3(apiHttpResponse);
            case 11:
                return ByProjectKeyInventoryGet.U2(apiHttpResponse);
            case 12:
                return ByProjectKeyInventoryGet.h3(apiHttpResponse);
            case 13:
                return ByProjectKeyInventoryGet.V2(apiHttpResponse);
            case 14:
                return ByProjectKeyInventoryGet.f3(apiHttpResponse);
            case 15:
                return ByProjectKeyInventoryGet.G2(apiHttpResponse);
            case 16:
                return ByProjectKeyInventoryHead.e2(apiHttpResponse);
            case 17:
                return ByProjectKeyInventoryHead.c2(apiHttpResponse);
            case 18:
                return ByProjectKeyInventoryKeyByKeyDelete.c2(apiHttpResponse);
            case 19:
                return ByProjectKeyInventoryKeyByKeyDelete.f2(apiHttpResponse);
            case 20:
                return ByProjectKeyInventoryKeyByKeyDelete.e2(apiHttpResponse);
            case 21:
                return ByProjectKeyInventoryKeyByKeyDelete.j2(apiHttpResponse);
            case 22:
                return ByProjectKeyInventoryKeyByKeyGet.e2(apiHttpResponse);
            case 23:
                return ByProjectKeyInventoryKeyByKeyGet.c2(apiHttpResponse);
            case 24:
                return ByProjectKeyInventoryKeyByKeyPost.c2(apiHttpResponse);
            case 25:
                return ByProjectKeyInventoryKeyByKeyPost.f2(apiHttpResponse);
            case 26:
                return ByProjectKeyInventoryKeyByKeyPostString.c2(apiHttpResponse);
            case 27:
                return ByProjectKeyInventoryKeyByKeyPostString.e2(apiHttpResponse);
            case 28:
                return ByProjectKeyInventoryPost.e2(apiHttpResponse);
            // Any index other than 0 to 28 falls here. For example, new d1_2(29) and new d1_2(-5)
            // both call ByProjectKeyInventoryPost.c2, while index 28 calls that class's e2.
            default:
                return ByProjectKeyInventoryPost.c2(apiHttpResponse);
        }
    }

}
