/*
 * Dispatches one argument to one of thirty static methods on the product-by-key classes, using an
 * int selector set once in the constructor. apply does nothing but forward the argument and return
 * the result, so all behaviour lives in the target methods. Two instances built with the same
 * selector behave identically.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class k2_2 implements Function {
    // Selects which request function this instance applies
    public final int a;

    /**
     * The selector is stored without checking, so a value the switch does not list only selects
     * the default call.
     */
    public k2_2(final int selector) {
        this.a = selector;
    }

    @Override
    public final Object apply(final Object property) {
        // Selector 0 is the only one that reaches ByProjectKeyProductsKeyByKeyGet. Selectors 1 to
        // 12 go to the Post class, 13 to 24 to PostString, and 25 to 28 to ProductSelectionsGet.
        return switch (a) {
            case 0 -> ByProjectKeyProductsKeyByKeyGet.a3(property);
            case 1 -> ByProjectKeyProductsKeyByKeyPost.e2(property);
            case 2 -> ByProjectKeyProductsKeyByKeyPost.a3(property);
            case 3 -> ByProjectKeyProductsKeyByKeyPost.h3(property);
            case 4 -> ByProjectKeyProductsKeyByKeyPost.c2(property);
            case 5 -> ByProjectKeyProductsKeyByKeyPost.L2(property);
            case 6 -> ByProjectKeyProductsKeyByKeyPost.f2(property);
            case 7 -> ByProjectKeyProductsKeyByKeyPost.j2(property);
            case 8 -> ByProjectKeyProductsKeyByKeyPost.V2(property);
            case 9 -> ByProjectKeyProductsKeyByKeyPost.U2(property);
            case 10 -> ByProjectKeyProductsKeyByKeyPost.y2(property);
            case 11 -> ByProjectKeyProductsKeyByKeyPost.f3(property);
            case 12 -> ByProjectKeyProductsKeyByKeyPost.T2(property);
            case 13 -> ByProjectKeyProductsKeyByKeyPostString.a3(property);
            case 14 -> ByProjectKeyProductsKeyByKeyPostString.G2(property);
            case 15 -> ByProjectKeyProductsKeyByKeyPostString.j2(property);
            case 16 -> ByProjectKeyProductsKeyByKeyPostString.c2(property);
            case 17 -> ByProjectKeyProductsKeyByKeyPostString.y2(property);
            case 18 -> ByProjectKeyProductsKeyByKeyPostString.f2(property);
            case 19 -> ByProjectKeyProductsKeyByKeyPostString.e2(property);
            case 20 -> ByProjectKeyProductsKeyByKeyPostString.L2(property);
            case 21 -> ByProjectKeyProductsKeyByKeyPostString.U2(property);
            case 22 -> ByProjectKeyProductsKeyByKeyPostString.T2(property);
            case 23 -> ByProjectKeyProductsKeyByKeyPostString.f3(property);
            case 24 -> ByProjectKeyProductsKeyByKeyPostString.V2(property);
            case 25 -> ByProjectKeyProductsKeyByKeyProductSelectionsGet.c2(property);
            case 26 -> ByProjectKeyProductsKeyByKeyProductSelectionsGet.V2(property);
            case 27 -> ByProjectKeyProductsKeyByKeyProductSelectionsGet.a3(property);
            case 28 -> ByProjectKeyProductsKeyByKeyProductSelectionsGet.U2(property);
            // Handles 29 and every other unlisted selector, negatives included.
            default -> ByProjectKeyProductsKeyByKeyProductSelectionsGet.h3(property);
        };
    }
}
