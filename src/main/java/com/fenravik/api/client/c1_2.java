/*
 * Passes one argument to a static method of the ByProjectKeyInStoreKeyByStoreKeyStagedQuotes or
 * ByProjectKeyInventory classes and returns that method's result, with the method fixed by the
 * index supplied at construction. It picks up where b1_2 ends: indices 0 to 5 here reach
 * ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet methods that b1_2 does not call.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class c1_2 implements Function {
    /**
     * Immutable selector consulted by apply.
     */
    public final int a;

    /**
     * There is no bounds check; out-of-range values are handled by the default branch.
     */
    public c1_2(int index) {
        this.a = index;
    }

    @Override
    public final Object apply(Object r) {
        // For example, new c1_2(3).apply(x) returns
        // ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.h3(x), and new c1_2(10).apply(x) returns
        // ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyDelete.y2(x).
        switch (a) {
            case 0:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.e2(r);
            case 1:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.U2(r);
            case 2:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.f3(r);
            case 3:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.h3(r);
            case 4:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.V2(r);
            case 5:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.c2(r);
            case 6:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesHead.e2(r);
            case 7:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesHead.c2(r);
            // Indices 8 to 13 cover six methods of
            // ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyDelete.
            case 8:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyDelete.c2(r);
            case 9:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyDelete.j2(r);
            case 10:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyDelete.y2(r);
            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyDelete.G2(r);
            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyDelete.e2(r);
            case 13:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyDelete.f2(r);
            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyGet.c2(r);
            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyGet.e2(r);
            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyPost.e2(r);
            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyPost.f2(r);
            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyPostString.c2(r);
            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesKeyByKeyPostString.e2(r);
            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesPost.c2(r);
            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesPost.e2(r);
            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesPostString.e2(r);
            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesPostString.c2(r);
            // From index 24 on, the targets are the ByProjectKeyInventory classes.
            case 24:
                return ByProjectKeyInventoryByIDDelete.e2(r);
            case 25:
                return ByProjectKeyInventoryByIDDelete.c2(r);
            case 26:
                return ByProjectKeyInventoryByIDDelete.f2(r);
            case 27:
                return ByProjectKeyInventoryByIDDelete.j2(r);
            case 28:
                return ByProjectKeyInventoryByIDGet.c2(r);
            // Handles 29 and every other unmatched index by calling
            // ByProjectKeyInventoryByIDGet.e2, with no exception for bad values.
            default:
                return ByProjectKeyInventoryByIDGet.e2(r);
        }
    }
}
