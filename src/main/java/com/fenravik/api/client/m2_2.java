/*
 * Picks one of thirty static one-argument methods on the product-selection and product-creation
 * request classes by an index fixed at construction, so a single class supplies thirty distinct
 * functions. Each apply switches on the final index, passes the input on untouched and returns the
 * target's result.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Runs one of several lambda bodies, chosen by index.
public final class m2_2 implements Function {
    /**
     * 0 to 28 match explicit cases; 29 and all other values, negatives too, hit the fallback.
     */
    public final int a;

    /**
     * The index is not checked, so a mistyped value is never reported and just sends calls to the
     * fallback method.
     */
    public m2_2(final int caseIndex) {
        this.a = caseIndex;
    }

    @Override
    public final Object apply(final Object input) {
        // Cases group by request class: 0 to 6 go to
        // ByProjectKeyProductsKeyByKeyProductSelectionsGet, 7 to 18 to ByProjectKeyProductsPost,
        // and 19 to 28 plus the fallback to ByProjectKeyProductsPostString.
        switch(this.a) {
            case 0:
                return ByProjectKeyProductsKeyByKeyProductSelectionsGet.G2(input);
            case 1:
                return ByProjectKeyProductsKeyByKeyProductSelectionsGet.e2(input);
            case 2:
                return ByProjectKeyProductsKeyByKeyProductSelectionsGet.f2(input);
            case 3:
                return ByProjectKeyProductsKeyByKeyProductSelectionsGet.y2(input);
            case 4:
                return ByProjectKeyProductsKeyByKeyProductSelectionsGet.j2(input);
            case 5:
                return ByProjectKeyProductsKeyByKeyProductSelectionsGet.T2(input);
            case 6:
                return ByProjectKeyProductsKeyByKeyProductSelectionsGet.L2(input);
            case 7:
                return ByProjectKeyProductsPost.f2(input);
            case 8:
                return ByProjectKeyProductsPost.V2(input);
            case 9:
                return ByProjectKeyProductsPost.T2(input);
            case 10:
                return ByProjectKeyProductsPost.c2(input);
            case 11:
                return ByProjectKeyProductsPost.U2(input);
            case 12:
                return ByProjectKeyProductsPost.G2(input);
            case 13:
                return ByProjectKeyProductsPost.f3(input);
            case 14:
                return ByProjectKeyProductsPost.j2(input);
            case 15:
                return ByProjectKeyProductsPost.L2(input);
            case 16:
                return ByProjectKeyProductsPost.h3(input);
            case 17:
                return ByProjectKeyProductsPost.e2(input);
            case 18:
                return ByProjectKeyProductsPost.a3(input);
            case 19:
                return ByProjectKeyProductsPostString.f3(input);
            case 20:
                return ByProjectKeyProductsPostString.e2(input);
            case 21:
                return ByProjectKeyProductsPostString.T2(input);
            case 22:
                return ByProjectKeyProductsPostString.j2(input);
            case 23:
                return ByProjectKeyProductsPostString.U2(input);
            case 24:
                return ByProjectKeyProductsPostString.c2(input);
            case 25:
                return ByProjectKeyProductsPostString.L2(input);
            case 26:
                return ByProjectKeyProductsPostString.G2(input);
            case 27:
                return ByProjectKeyProductsPostString.V2(input);
            case 28:
                return ByProjectKeyProductsPostString.y2(input);
        }
        // Runs for index 29 and anything unmatched, e.g. a = 29 or a = -5 both call
        // ByProjectKeyProductsPostString.a3.
        return ByProjectKeyProductsPostString.a3(input);
    }
}
