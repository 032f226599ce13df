/*
 * Selects, by an index fixed at construction, one of thirty static one-argument methods on the
 * in-store my-carts, me and my-orders request classes, so a single class supplies thirty distinct
 * functions. apply switches on the final index, forwards the input unchanged and returns the
 * target's result.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Runs one of several lambda bodies, chosen by index.
public final class n0 implements Function {
    /**
     * Indices 0 to 28 are explicit; 29 and any other value, including negatives, go to the
     * fallback.
     */
    public final int a;

    /**
     * Nothing validates the index; an out-of-range value silently selects the fallback target
     * instead of failing.
     */
    public n0(final int caseIndex) {
        this.a = caseIndex;
    }

    @Override
    public final Object apply(final Object input) {
        // No case falls through, since each returns, and the input is forwarded with no cast or
        // null check; e.g. index 16 calls ByProjectKeyInStoreKeyByStoreKeyMeGet.i3(input).
        switch(this.a) {
            case 0:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.L2(input);
            case 1:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.h3(input);
            case 2:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.c2(input);
            case 3:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.T2(input);
            case 4:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.j2(input);
            case 5:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.G2(input);
            case 6:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsHead.e2(input);
            case 7:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsHead.c2(input);
            case 8:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsPost.e2(input);
            case 9:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsPost.f2(input);
            case 10:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsPostString.c2(input);
            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsPostString.e2(input);
            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyMeDelete.c2(input);
            case 13:
                return ByProjectKeyInStoreKeyByStoreKeyMeDelete.e2(input);
            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.j2(input);
            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.c2(input);
            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.i3(input);
            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.e2(input);
            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.f2(input);
            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.h3(input);
            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.y2(input);
            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.G2(input);
            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.T2(input);
            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.L2(input);
            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.a3(input);
            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyMeGet.V2(input);
            case 26:
                return ByProjectKeyInStoreKeyByStoreKeyMeOrdersByIDGet.e2(input);
            case 27:
                return ByProjectKeyInStoreKeyByStoreKeyMeOrdersByIDGet.c2(input);
            case 28:
                return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.V2(input);
        }
        // Fallback for index 29 and every unmatched value, e.g. a = 29 or a = -2 both land here; a
        // new case 29 would change what instances built with 29 call, now
        // ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.U2.
        return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.U2(input);
    }
}
