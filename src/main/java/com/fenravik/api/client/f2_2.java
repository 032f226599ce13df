/*
 * Routes one request object to one of thirty static methods, picked by an index fixed at
 * construction, and returns that method's result as Object. apply passes its argument on
 * unchanged; cases 0 to 28 each have their own target, and the default takes 29 and every other
 * value.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request functions, chosen by index.
public final class f2_2 implements Function {
    /**
     * Final and never range-checked, so each instance keeps one route for its whole life.
     */
    public final int index;

    public f2_2(int index) {
        this.index = index;
    }

    @Override
    public Object apply(Object apiHttpRequest) {
        switch(index) {
            // Cases 0 to 6 go to ByProjectKeyProductTypesGet, and 23 onward, default included, go
            // to ByProjectKeyProductsByIDDelete; the classes in between take two cases each,
            // except ByProjectKeyProductTypesKeyByKeyDelete with four.
            case 0: return ByProjectKeyProductTypesGet.i3(apiHttpRequest);
            case 1: return ByProjectKeyProductTypesGet.e2(apiHttpRequest);
            case 2: return ByProjectKeyProductTypesGet.f2(apiHttpRequest);
            case 3: return ByProjectKeyProductTypesGet.f3(apiHttpRequest);
            case 4: return ByProjectKeyProductTypesGet.y2(apiHttpRequest);
            case 5: return ByProjectKeyProductTypesGet.G2(apiHttpRequest);
            case 6: return ByProjectKeyProductTypesGet.U2(apiHttpRequest);
            case 7: return ByProjectKeyProductTypesHead.c2(apiHttpRequest);
            case 8: return ByProjectKeyProductTypesHead.e2(apiHttpRequest);
            case 9: return ByProjectKeyProductTypesKeyByKeyDelete.c2(apiHttpRequest);
            case 10: return ByProjectKeyProductTypesKeyByKeyDelete.e2(apiHttpRequest);
            case 11: return ByProjectKeyProductTypesKeyByKeyDelete.f2(apiHttpRequest);
            case 12: return ByProjectKeyProductTypesKeyByKeyDelete.j2(apiHttpRequest);
            case 13: return ByProjectKeyProductTypesKeyByKeyGet.e2(apiHttpRequest);
            case 14: return ByProjectKeyProductTypesKeyByKeyGet.c2(apiHttpRequest);
            case 15: return ByProjectKeyProductTypesKeyByKeyPost.f2(apiHttpRequest);
            case 16: return ByProjectKeyProductTypesKeyByKeyPost.e2(apiHttpRequest);
            case 17: return ByProjectKeyProductTypesKeyByKeyPostString.c2(apiHttpRequest);
            case 18: return ByProjectKeyProductTypesKeyByKeyPostString.e2(apiHttpRequest);
            case 19: return ByProjectKeyProductTypesPost.e2(apiHttpRequest);
            case 20: return ByProjectKeyProductTypesPost.c2(apiHttpRequest);
            case 21: return ByProjectKeyProductTypesPostString.e2(apiHttpRequest);
            case 22: return ByProjectKeyProductTypesPostString.c2(apiHttpRequest);
            // Example: new f2_2(23).apply(r) calls ByProjectKeyProductsByIDDelete.y2 with r and
            // returns its result.
            case 23: return ByProjectKeyProductsByIDDelete.y2(apiHttpRequest);
            case 24: return ByProjectKeyProductsByIDDelete.c2(apiHttpRequest);
            case 25: return ByProjectKeyProductsByIDDelete.T2(apiHttpRequest);
            case 26: return ByProjectKeyProductsByIDDelete.V2(apiHttpRequest);
            case 27: return ByProjectKeyProductsByIDDelete.f2(apiHttpRequest);
            case 28: return ByProjectKeyProductsByIDDelete.j2(apiHttpRequest);
            // Taken by 29 and by any index beyond 28 or below 0, which call this target rather
            // than throwing.
            default: return ByProjectKeyProductsByIDDelete.L2(apiHttpRequest);
        }
    }
}
