/*
 * Maps an input object to the result of one static method on the
 * ByProjectKeyProductProjectionsSuggestGet or ByProjectKeyProductSelections classes, with the
 * method fixed by an int index chosen at construction. The switch runs again on each call, but the
 * index never changes, so the instance always reaches the same method.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class b2_2 implements Function {
    /**
     * Chooses the target; compared on each apply call and immutable after construction.
     */
    public final int a;

    /**
     * Values 0 to 28 select a named case, and all other values select the default.
     */
    public b2_2(int index) {
        this.a = index;
    }

    @Override
    public final Object apply(Object r) {
        // Example: new b2_2(18) routes apply(x) to
        // ByProjectKeyProductSelectionsByIDProductsGet.a3(x), and the returned object is handed
        // back without conversion.
        switch (a) {
            case 0:
                return ByProjectKeyProductProjectionsSuggestGet.T2(r);
            case 1:
                return ByProjectKeyProductProjectionsSuggestGet.y2(r);
            case 2:
                return ByProjectKeyProductProjectionsSuggestGet.G2(r);
            case 3:
                return ByProjectKeyProductProjectionsSuggestGet.e2(r);
            case 4:
                return ByProjectKeyProductProjectionsSuggestGet.c2(r);
            case 5:
                return ByProjectKeyProductSelectionsByIDDelete.j2(r);
            case 6:
                return ByProjectKeyProductSelectionsByIDDelete.c2(r);
            case 7:
                return ByProjectKeyProductSelectionsByIDDelete.f2(r);
            case 8:
                return ByProjectKeyProductSelectionsByIDDelete.e2(r);
            case 9:
                return ByProjectKeyProductSelectionsByIDGet.c2(r);
            case 10:
                return ByProjectKeyProductSelectionsByIDGet.e2(r);
            case 11:
                return ByProjectKeyProductSelectionsByIDPost.f2(r);
            case 12:
                return ByProjectKeyProductSelectionsByIDPost.e2(r);
            case 13:
                return ByProjectKeyProductSelectionsByIDPostString.e2(r);
            case 14:
                return ByProjectKeyProductSelectionsByIDPostString.c2(r);
            // Cases 15 to 26 are twelve entries that all go to
            // ByProjectKeyProductSelectionsByIDProductsGet.
            case 15:
                return ByProjectKeyProductSelectionsByIDProductsGet.V2(r);
            case 16:
                return ByProjectKeyProductSelectionsByIDProductsGet.T2(r);
            case 17:
                return ByProjectKeyProductSelectionsByIDProductsGet.c2(r);
            case 18:
                return ByProjectKeyProductSelectionsByIDProductsGet.a3(r);
            case 19:
                return ByProjectKeyProductSelectionsByIDProductsGet.G2(r);
            case 20:
                return ByProjectKeyProductSelectionsByIDProductsGet.L2(r);
            case 21:
                return ByProjectKeyProductSelectionsByIDProductsGet.f2(r);
            case 22:
                return ByProjectKeyProductSelectionsByIDProductsGet.f3(r);
            case 23:
                return ByProjectKeyProductSelectionsByIDProductsGet.y2(r);
            case 24:
                return ByProjectKeyProductSelectionsByIDProductsGet.j2(r);
            case 25:
                return ByProjectKeyProductSelectionsByIDProductsGet.U2(r);
            case 26:
                return ByProjectKeyProductSelectionsByIDProductsGet.e2(r);
            case 27:
                return ByProjectKeyProductSelectionsGet.T2(r);
            case 28:
                return ByProjectKeyProductSelectionsGet.f3(r);
            // Also taken for 29 and for every index below 0 or above 28, so a bad index calls
            // ByProjectKeyProductSelectionsGet.y2 instead of failing.
            default:
                return ByProjectKeyProductSelectionsGet.y2(r);
        }
    }
}
