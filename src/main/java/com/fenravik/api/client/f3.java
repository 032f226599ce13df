/*
 * Routes one request object to one of thirty static methods, picked by an index fixed at
 * construction, and returns that method's result as Object. apply passes its argument on
 * unchanged; cases 0 to 28 each have their own target, and the default takes 29 and every other
 * value.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request functions, chosen by index.
public final class f3 implements Function {
    /**
     * Final and never range-checked, so each instance keeps one route for its whole life.
     */
    public final int index;

    public f3(int index) {
        this.index = index;
    }

    @Override
    public Object apply(Object apiHttpRequest) {
        // Cases 0 to 14 target the tax category classes and 15 onward the type classes.
        switch(index) {
            case 0: return ByProjectKeyTaxCategoriesHead.c2(apiHttpRequest);
            case 1: return ByProjectKeyTaxCategoriesKeyByKeyDelete.f2(apiHttpRequest);
            case 2: return ByProjectKeyTaxCategoriesKeyByKeyDelete.j2(apiHttpRequest);
            case 3: return ByProjectKeyTaxCategoriesKeyByKeyDelete.c2(apiHttpRequest);
            case 4: return ByProjectKeyTaxCategoriesKeyByKeyDelete.e2(apiHttpRequest);
            case 5: return ByProjectKeyTaxCategoriesKeyByKeyGet.e2(apiHttpRequest);
            case 6: return ByProjectKeyTaxCategoriesKeyByKeyGet.c2(apiHttpRequest);
            case 7: return ByProjectKeyTaxCategoriesKeyByKeyPost.c2(apiHttpRequest);
            case 8: return ByProjectKeyTaxCategoriesKeyByKeyPost.e2(apiHttpRequest);
            case 9: return ByProjectKeyTaxCategoriesKeyByKeyPostString.e2(apiHttpRequest);
            case 10: return ByProjectKeyTaxCategoriesKeyByKeyPostString.c2(apiHttpRequest);
            case 11: return ByProjectKeyTaxCategoriesPost.f2(apiHttpRequest);
            case 12: return ByProjectKeyTaxCategoriesPost.e2(apiHttpRequest);
            case 13: return ByProjectKeyTaxCategoriesPostString.e2(apiHttpRequest);
            case 14: return ByProjectKeyTaxCategoriesPostString.c2(apiHttpRequest);
            // Example: new f3(15).apply(r) calls ByProjectKeyTypesByIDDelete.c2 with r and returns
            // its result.
            case 15: return ByProjectKeyTypesByIDDelete.c2(apiHttpRequest);
            case 16: return ByProjectKeyTypesByIDDelete.e2(apiHttpRequest);
            case 17: return ByProjectKeyTypesByIDDelete.j2(apiHttpRequest);
            case 18: return ByProjectKeyTypesByIDDelete.f2(apiHttpRequest);
            case 19: return ByProjectKeyTypesByIDGet.e2(apiHttpRequest);
            case 20: return ByProjectKeyTypesByIDGet.c2(apiHttpRequest);
            case 21: return ByProjectKeyTypesByIDPost.f2(apiHttpRequest);
            case 22: return ByProjectKeyTypesByIDPost.c2(apiHttpRequest);
            case 23: return ByProjectKeyTypesByIDPostString.c2(apiHttpRequest);
            case 24: return ByProjectKeyTypesByIDPostString.e2(apiHttpRequest);
            case 25: return ByProjectKeyTypesGet.y2(apiHttpRequest);
            case 26: return ByProjectKeyTypesGet.U2(apiHttpRequest);
            case 27: return ByProjectKeyTypesGet.c2(apiHttpRequest);
            case 28: return ByProjectKeyTypesGet.f2(apiHttpRequest);
            // Taken by 29 and by any negative or larger index, which therefore call
            // ByProjectKeyTypesGet.L2 rather than throwing.
            default: return ByProjectKeyTypesGet.L2(apiHttpRequest);
        }
    }
}
