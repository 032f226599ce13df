/*
 * Maps an int fixed at construction to one static helper on the in-store "me" order and
 * shopping-list request classes, so a single Function type can stand in for thirty targets. apply
 * hands its argument on unchanged and returns whatever the chosen helper returns. The instance
 * holds no other state, and since caseIndex is final, an instance always calls the same helper.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Applies one of the in-store "me" request functions, picked by {@code caseIndex}.
 */
public final class InStoreMeFunction implements Function<Object, Object> {
    /**
     * Selects the target helper: values 0 to 28 pick a listed case, and any other value, negative
     * included, falls to the default.
     */
    public final int caseIndex;

    public InStoreMeFunction(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object apply( final Object obj) {
        // The cases group by request class: 0 to 9 the orders GET class, 10 and 11 HEAD, 12 to 15
        // the two orders POST classes, 16 to 27 the shopping-list-by-ID classes, and 28 plus the
        // default the shopping-lists GET class. For example, caseIndex 12 calls
        // ByProjectKeyInStoreKeyByStoreKeyMeOrdersPost.f2(obj).
        switch(caseIndex) {
            case 0: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.i3(obj);
            case 1: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.L2(obj);
            case 2: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.e2(obj);
            case 3: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.a3(obj);
            case 4: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.j2(obj);
            case 5: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.h3(obj);
            case 6: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.f3(obj);
            case 7: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.c2(obj);
            case 8: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.f2(obj);
            case 9: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersGet.G2(obj);
            case 10: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersHead.c2(obj);
            case 11: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersHead.e2(obj);
            case 12: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersPost.f2(obj);
            case 13: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersPost.c2(obj);
            case 14: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersPostString.c2(obj);
            case 15: return ByProjectKeyInStoreKeyByStoreKeyMeOrdersPostString.e2(obj);
            case 16: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDDelete.G2(obj);
            case 17: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDDelete.j2(obj);
            case 18: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDDelete.e2(obj);
            case 19: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDDelete.y2(obj);
            case 20: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDDelete.c2(obj);
            case 21: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDDelete.f2(obj);
            case 22: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDGet.c2(obj);
            case 23: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDGet.e2(obj);
            case 24: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDPost.e2(obj);
            case 25: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDPost.c2(obj);
            case 26: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDPostString.c2(obj);
            case 27: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsByIDPostString.e2(obj);
            case 28: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.i3(obj);
            // Reached for 29 and for every out-of-range index, so a wrong index calls h3 here
            // instead of raising an error.
            default: return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.h3(obj);
        }
    }
}
