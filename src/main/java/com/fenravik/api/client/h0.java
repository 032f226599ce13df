/*
 * Wraps a fixed int index in a java.util.Function, so one class can stand for thirty different
 * function values. Each value passes its argument unchanged to one static helper on the in-store
 * business-unit request classes and returns that helper's result. The constructor sets the index
 * once in the final field a, and apply reads it on every call to pick the target. There is no
 * other state, so one instance can be reused for any number of calls. Argument and result are raw
 * Object, so any type checks happen inside the chosen helper.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class h0 implements Function {

    /**
     * Selector that apply reads; it is final, so a given instance always reaches the same helper.
     */
    public final int a;

    /**
     * Any int is accepted without a range check; values outside 0 to 28 are not rejected but fall
     * to the default branch of apply.
     */
    public h0(int index) {
        this.a = index;
    }

    // Forwards the argument to the static helper selected by the index given at construction.
    @Override
    public final Object apply(Object it) {
        // The case numbers are the contract with whoever builds these objects. For example, new
        // h0(7).apply(x) returns ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.V2(x), so
        // renumbering or reordering cases silently changes which helper an existing index reaches.
        switch (this.a) {
            case 0:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDGet.c2(it);
            case 1:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDGet.e2(it);
            case 2:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDPost.e2(it);
            case 3:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDPost.c2(it);
            case 4:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDPostString.c2(it);
            case 5:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDPostString.e2(it);
            case 6:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.i3(it);
            case 7:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.V2(it);
            case 8:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.f3(it);
            case 9:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.T2(it);
            case 10:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.L2(it);
            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.G2(it);
            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.y2(it);
            case 13:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.a3(it);
            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.U2(it);
            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.f2(it);
            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.c2(it);
            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsGet.e2(it);
            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsHead.c2(it);
            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsHead.e2(it);
            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyDelete.c2(it);
            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyDelete.e2(it);
            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyDelete.f2(it);
            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyDelete.j2(it);
            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyGet.e2(it);
            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyGet.c2(it);
            case 26:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyPost.e2(it);
            case 27:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyPost.c2(it);
            case 28:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyPostString.e2(it);
            // Takes index 29 and every other value not listed, including negatives, so apply never
            // throws for lack of a matching case.
            default:
                return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsKeyByKeyPostString.c2(it);
        }
    }
}
