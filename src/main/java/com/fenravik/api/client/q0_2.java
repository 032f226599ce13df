/*
 * Packs an integer index into a Function whose apply hands its argument to one of thirty static
 * methods on request classes for in-store personal shopping lists, and finally in-store order
 * deletion by ID. The result of the selected method is returned as is. The index is the only state
 * and is fixed at construction, so one instance always takes the same branch.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Raw Function, so apply works on Object in and out and type errors can only appear inside the
 * called method.
 */
public final class q0_2 implements Function {
    /**
     * Fixed branch selector. It is not range-checked, and negative values go to the default
     * branch.
     */
    public final int a;

    /**
     * Stores the index without validation. Any int is accepted.
     */
    public q0_2(int operationIndex) {
        this.a = operationIndex;
    }

    /**
     * The argument is forwarded uncast, so unlike update operators built on casts, a wrong type
     * here is not caught at this level. Whatever the target method does with null or bad input
     * applies unchanged.
     */
    @Override
    public final Object apply(Object o) {
        // The index selects the mapping function; any index past 28 falls to the last one.
        switch (a) {
            // Cases 0 to 9 all go to the shopping-lists Get class. From case 10 on, each further
            // request class takes two to six consecutive indexes.
            case 0:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.a3(o);
            case 1:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.U2(o);
            case 2:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.j2(o);
            case 3:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.e2(o);
            case 4:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.G2(o);
            case 5:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.T2(o);
            case 6:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.f3(o);
            case 7:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.c2(o);
            case 8:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.y2(o);
            case 9:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsGet.V2(o);
            case 10:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsHead.e2(o);
            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsHead.c2(o);
            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyDelete.e2(o);
            case 13:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyDelete.y2(o);
            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyDelete.G2(o);
            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyDelete.c2(o);
            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyDelete.j2(o);
            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyDelete.f2(o);
            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyGet.c2(o);
            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyGet.e2(o);
            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyPost.f2(o);
            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyPost.e2(o);
            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyPostString.c2(o);
            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsKeyByKeyPostString.e2(o);
            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsPost.e2(o);
            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsPost.c2(o);
            case 26:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsPostString.e2(o);
            case 27:
                return ByProjectKeyInStoreKeyByStoreKeyMeShoppingListsPostString.c2(o);
            case 28:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDDelete.f2(o);
            // Index 29 and every negative index end here, sharing the order-delete class with case
            // 28.
            default:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersByIDDelete.j2(o);
        }
    }
}
