/*
 * Routes a single argument to one of thirty static methods on the ByProjectKeyInStoreKeyByStoreKey
 * shopping-list and staged-quote classes, picked by the index given to the constructor. Only that
 * index is stored. apply adds no side effects beyond those of the method it calls and returns that
 * method's result unchanged.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class b1_2 implements Function {
    /**
     * The value the switch in apply compares; set once and never written again.
     */
    public final int a;

    /**
     * There is no validation, so a negative or too large index is stored unchanged and later falls
     * to the default branch.
     */
    public b1_2(int index) {
        this.a = index;
    }

    @Override
    public final Object apply(Object r) {
        // Cases 0 to 11 reach the ShoppingLists classes and 12 onward the StagedQuotes classes;
        // new b1_2(15).apply(x) returns
        // ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDDelete.y2(x).
        switch (a) {
            case 0:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyDelete.f2(r);
            case 1:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyDelete.c2(r);
            case 2:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyGet.c2(r);
            case 3:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyGet.e2(r);
            case 4:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyPost.c2(r);
            case 5:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyPost.f2(r);
            case 6:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyPostString.c2(r);
            case 7:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsKeyByKeyPostString.e2(r);
            case 8:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsPost.c2(r);
            case 9:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsPost.f2(r);
            case 10:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsPostString.e2(r);
            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsPostString.c2(r);
            // Cases 12 to 17 all target ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDDelete,
            // each with a different method.
            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDDelete.G2(r);
            case 13:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDDelete.c2(r);
            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDDelete.j2(r);
            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDDelete.y2(r);
            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDDelete.f2(r);
            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDDelete.e2(r);
            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDGet.c2(r);
            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDGet.e2(r);
            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDPost.e2(r);
            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDPost.f2(r);
            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDPostString.c2(r);
            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesByIDPostString.e2(r);
            // Indices 24 to 28 and the default call six methods of
            // ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet; six further methods of that class
            // (e2, U2, f3, h3, V2, c2) are reached through c1_2 indices 0 to 5.
            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.G2(r);
            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.a3(r);
            case 26:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.y2(r);
            case 27:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.i3(r);
            case 28:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.L2(r);
            // Any value not matched above, such as 29 or -1, ends here instead of throwing.
            default:
                return ByProjectKeyInStoreKeyByStoreKeyStagedQuotesGet.T2(r);
        }
    }
}
