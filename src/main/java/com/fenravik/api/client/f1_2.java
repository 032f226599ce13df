/*
 * Routes one request object to one of thirty static methods, picked by an index fixed at
 * construction, and returns that method's result as Object. apply passes its argument on
 * unchanged; cases 0 to 28 each have their own target, and the default takes 29 and every other
 * value.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request functions, chosen by index.
public final class f1_2 implements Function {
    /**
     * Final and never range-checked, so each instance keeps one route, and a bad value only shows
     * up as the default branch in apply.
     */
    public final int index;

    public f1_2(int index) {
        this.index = index;
    }

    @Override
    public Object apply(Object apiHttpRequest) {
        // Cases 10 to 21 all target ByProjectKeyMeBusinessUnitsGet, while each other class takes
        // two cases, such as 2 and 3 for ByProjectKeyMeActiveCartGet.
        switch(index) {
            case 0: return ByProjectKeyInventoryPostString.c2(apiHttpRequest);
            case 1: return ByProjectKeyInventoryPostString.e2(apiHttpRequest);
            case 2: return ByProjectKeyMeActiveCartGet.c2(apiHttpRequest);
            case 3: return ByProjectKeyMeActiveCartGet.e2(apiHttpRequest);
            case 4: return ByProjectKeyMeBusinessUnitsByIDGet.c2(apiHttpRequest);
            case 5: return ByProjectKeyMeBusinessUnitsByIDGet.e2(apiHttpRequest);
            case 6: return ByProjectKeyMeBusinessUnitsByIDPost.c2(apiHttpRequest);
            case 7: return ByProjectKeyMeBusinessUnitsByIDPost.f2(apiHttpRequest);
            case 8: return ByProjectKeyMeBusinessUnitsByIDPostString.c2(apiHttpRequest);
            case 9: return ByProjectKeyMeBusinessUnitsByIDPostString.e2(apiHttpRequest);
            case 10: return ByProjectKeyMeBusinessUnitsGet.V2(apiHttpRequest);
            case 11: return ByProjectKeyMeBusinessUnitsGet.i3(apiHttpRequest);
            case 12: return ByProjectKeyMeBusinessUnitsGet.f3(apiHttpRequest);
            case 13: return ByProjectKeyMeBusinessUnitsGet.e2(apiHttpRequest);
            case 14: return ByProjectKeyMeBusinessUnitsGet.f2(apiHttpRequest);
            case 15: return ByProjectKeyMeBusinessUnitsGet.U2(apiHttpRequest);
            case 16: return ByProjectKeyMeBusinessUnitsGet.a3(apiHttpRequest);
            case 17: return ByProjectKeyMeBusinessUnitsGet.y2(apiHttpRequest);
            case 18: return ByProjectKeyMeBusinessUnitsGet.T2(apiHttpRequest);
            case 19: return ByProjectKeyMeBusinessUnitsGet.j2(apiHttpRequest);
            case 20: return ByProjectKeyMeBusinessUnitsGet.G2(apiHttpRequest);
            case 21: return ByProjectKeyMeBusinessUnitsGet.h3(apiHttpRequest);
            case 22: return ByProjectKeyMeBusinessUnitsHead.e2(apiHttpRequest);
            case 23: return ByProjectKeyMeBusinessUnitsHead.c2(apiHttpRequest);
            case 24: return ByProjectKeyMeBusinessUnitsKeyByKeyGet.e2(apiHttpRequest);
            case 25: return ByProjectKeyMeBusinessUnitsKeyByKeyGet.c2(apiHttpRequest);
            case 26: return ByProjectKeyMeBusinessUnitsKeyByKeyPost.c2(apiHttpRequest);
            case 27: return ByProjectKeyMeBusinessUnitsKeyByKeyPost.f2(apiHttpRequest);
            case 28: return ByProjectKeyMeBusinessUnitsKeyByKeyPostString.c2(apiHttpRequest);
            // Reached by 29 and by any negative or larger index, which therefore calls this target
            // instead of throwing.
            default: return ByProjectKeyMeBusinessUnitsKeyByKeyPostString.e2(apiHttpRequest);
        }
    }
}
