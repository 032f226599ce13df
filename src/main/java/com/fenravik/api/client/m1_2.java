/*
 * Builds a function from a string and an index: apply hands the input and that string to one of
 * thirty static two-argument methods on the project-level query and search classes. Both values
 * are fixed in final fields at construction, so one instance always makes the same call with the
 * same string, and the target's result is returned unchanged.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Runs one of several lambda bodies, chosen by index, passing the captured string.
public final class m1_2 implements Function {
    /**
     * Cases 0 to 28 are explicit; every other value, negatives included, reaches the fallback.
     */
    public final int a;
    /**
     * Always passed as the second argument; no null check, so a null string is passed through as
     * is.
     */
    public final String b;

    /**
     * Takes the string before the index, the same order as l2_2; nothing checks either value.
     */
    public m1_2(final String key, final int caseIndex) {
        this.a = caseIndex;
        this.b = key;
    }

    @Override
    public final Object apply(final Object input) {
        // Input goes first and the string second in every case, e.g. index 16 calls
        // ByProjectKeyProductProjectionsSearchPostMixin.B(input, b).
        switch(this.a) {
            case 0:
                return ByProjectKeyMeShoppingListsGet.y2(input, this.b);
            case 1:
                return ByProjectKeyMeShoppingListsGet.h3(input, this.b);
            case 2:
                return ByProjectKeyMessagesGet.G2(input, this.b);
            case 3:
                return ByProjectKeyMessagesGet.c2(input, this.b);
            case 4:
                return ByProjectKeyOrdersEditsGet.y2(input, this.b);
            case 5:
                return ByProjectKeyOrdersEditsGet.e2(input, this.b);
            case 6:
                return ByProjectKeyOrdersGet.h3(input, this.b);
            case 7:
                return ByProjectKeyOrdersGet.c2(input, this.b);
            case 8:
                return ByProjectKeyPaymentsGet.a3(input, this.b);
            case 9:
                return ByProjectKeyPaymentsGet.i3(input, this.b);
            case 10:
                return ByProjectKeyProductDiscountsGet.G2(input, this.b);
            case 11:
                return ByProjectKeyProductDiscountsGet.f3(input, this.b);
            case 12:
                return ByProjectKeyProductProjectionsGet.T2(input, this.b);
            case 13:
                return ByProjectKeyProductProjectionsGet.t3(input, this.b);
            case 14:
                return ByProjectKeyProductProjectionsSearchGet.k3(input, this.b);
            case 15:
                return ByProjectKeyProductProjectionsSearchGet.C3(input, this.b);
            case 16:
                return ByProjectKeyProductProjectionsSearchPostMixin.B(input, this.b);
            case 17:
                return ByProjectKeyProductProjectionsSearchPostMixin.s(input, this.b);
            case 18:
                return ByProjectKeyProductProjectionsSuggestGet.j2(input, this.b);
            case 19:
                return ByProjectKeyProductProjectionsSuggestGet.L2(input, this.b);
            case 20:
                return ByProjectKeyProductSelectionsGet.G2(input, this.b);
            case 21:
                return ByProjectKeyProductSelectionsGet.c2(input, this.b);
            case 22:
                return ByProjectKeyProductTailoringGet.h3(input, this.b);
            case 23:
                return ByProjectKeyProductTailoringGet.y2(input, this.b);
            case 24:
                return ByProjectKeyProductTypesGet.h3(input, this.b);
            case 25:
                return ByProjectKeyProductTypesGet.L2(input, this.b);
            case 26:
                return ByProjectKeyProductsByIDProductSelectionsGet.e2(input, this.b);
            case 27:
                return ByProjectKeyProductsByIDProductSelectionsGet.L2(input, this.b);
            case 28:
                return ByProjectKeyProductsGet.l3(input, this.b);
        }
        // Catch-all for index 29 and any value outside 0 to 28, e.g. a = -1 calls
        // ByProjectKeyProductsGet.G2; adding case 29 would redirect existing instances built with
        // 29.
        return ByProjectKeyProductsGet.G2(input, this.b);
    }
}
