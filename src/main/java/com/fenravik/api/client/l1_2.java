/*
 * Turns an index fixed at construction into a choice among thirty static one-argument methods on
 * the shopping-list request classes, so a single class supplies thirty distinct functions. Each
 * apply call switches on the stored index, forwards the input as is and returns the chosen
 * method's result unchanged.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Runs one of several lambda bodies, chosen by index.
public final class l1_2 implements Function {
    /**
     * Final and set once, so an instance always dispatches to the same method; values 0 to 28
     * match an explicit case, and 29 or any other value, negatives included, reaches the fallback
     * after the switch.
     */
    public final int a;

    /**
     * The index is not range-checked, so a wrong value is never reported and only shows up as
     * calls to the fallback method.
     */
    public l1_2(final int caseIndex) {
        this.a = caseIndex;
    }

    @Override
    public final Object apply(final Object input) {
        // Every case returns, so nothing falls through; the input gets no cast or null check here,
        // which leaves any type expectation to the called method.
        switch(this.a) {
            case 0:
                return ByProjectKeyMeShoppingListsByIDDelete.j2(input);
            case 1:
                return ByProjectKeyMeShoppingListsByIDDelete.c2(input);
            case 2:
                return ByProjectKeyMeShoppingListsByIDDelete.e2(input);
            case 3:
                return ByProjectKeyMeShoppingListsByIDDelete.f2(input);
            case 4:
                return ByProjectKeyMeShoppingListsByIDGet.c2(input);
            case 5:
                return ByProjectKeyMeShoppingListsByIDGet.e2(input);
            case 6:
                return ByProjectKeyMeShoppingListsByIDPost.f2(input);
            case 7:
                return ByProjectKeyMeShoppingListsByIDPost.e2(input);
            case 8:
                return ByProjectKeyMeShoppingListsByIDPostString.e2(input);
            case 9:
                return ByProjectKeyMeShoppingListsByIDPostString.c2(input);
            case 10:
                return ByProjectKeyMeShoppingListsGet.f3(input);
            case 11:
                return ByProjectKeyMeShoppingListsGet.T2(input);
            case 12:
                return ByProjectKeyMeShoppingListsGet.G2(input);
            case 13:
                return ByProjectKeyMeShoppingListsGet.a3(input);
            case 14:
                return ByProjectKeyMeShoppingListsGet.e2(input);
            case 15:
                return ByProjectKeyMeShoppingListsGet.f2(input);
            case 16:
                return ByProjectKeyMeShoppingListsGet.V2(input);
            case 17:
                return ByProjectKeyMeShoppingListsGet.L2(input);
            case 18:
                return ByProjectKeyMeShoppingListsGet.j2(input);
            case 19:
                return ByProjectKeyMeShoppingListsGet.c2(input);
            case 20:
                return ByProjectKeyMeShoppingListsGet.U2(input);
            case 21:
                return ByProjectKeyMeShoppingListsGet.i3(input);
            case 22:
                return ByProjectKeyMeShoppingListsHead.c2(input);
            case 23:
                return ByProjectKeyMeShoppingListsHead.e2(input);
            case 24:
                return ByProjectKeyMeShoppingListsKeyByKeyDelete.j2(input);
            case 25:
                return ByProjectKeyMeShoppingListsKeyByKeyDelete.f2(input);
            case 26:
                return ByProjectKeyMeShoppingListsKeyByKeyDelete.c2(input);
            case 27:
                return ByProjectKeyMeShoppingListsKeyByKeyDelete.e2(input);
            case 28:
                return ByProjectKeyMeShoppingListsKeyByKeyGet.e2(input);
        }
        // Reached for index 29 and for every value outside 0 to 28, e.g. a = 29, a = 40 or a = -1
        // all call this method; a new case numbered 29 would change what existing instances built
        // with 29 do.
        return ByProjectKeyMeShoppingListsKeyByKeyGet.c2(input);
    }
}
