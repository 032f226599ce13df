/*
 * Packs thirty forwarders for the product-selection and product-query request classes into one
 * java.util.Function selected by an int. The constructor records the int in the final field a.
 * Apply switches on it and passes its argument to the matching static helper, returning that
 * helper's value with no shared state between calls.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class i2_2 implements Function {

    /**
     * Only field; it fixes which helper this instance reaches.
     */
    public final int a;

    public i2_2(int index) {
        this.a = index;
    }

    // Forwards the argument to the static helper selected by the index given at construction.
    @Override
    public final Object apply(Object it) {
        // Indices 0 to 10 go to ByProjectKeyProductsByIDProductSelectionsGet and 11 onward to
        // ByProjectKeyProductsGet. For example, index 5 calls
        // ByProjectKeyProductsByIDProductSelectionsGet.f3 while index 29 calls
        // ByProjectKeyProductsGet.f3, so the same helper name on different classes must not be
        // confused when editing.
        switch (this.a) {
            case 0:
                return ByProjectKeyProductsByIDProductSelectionsGet.y2(it);
            case 1:
                return ByProjectKeyProductsByIDProductSelectionsGet.j2(it);
            case 2:
                return ByProjectKeyProductsByIDProductSelectionsGet.f2(it);
            case 3:
                return ByProjectKeyProductsByIDProductSelectionsGet.U2(it);
            case 4:
                return ByProjectKeyProductsByIDProductSelectionsGet.a3(it);
            case 5:
                return ByProjectKeyProductsByIDProductSelectionsGet.f3(it);
            case 6:
                return ByProjectKeyProductsByIDProductSelectionsGet.c2(it);
            case 7:
                return ByProjectKeyProductsByIDProductSelectionsGet.h3(it);
            case 8:
                return ByProjectKeyProductsByIDProductSelectionsGet.T2(it);
            case 9:
                return ByProjectKeyProductsByIDProductSelectionsGet.V2(it);
            case 10:
                return ByProjectKeyProductsByIDProductSelectionsGet.i3(it);
            // ByProjectKeyProductsGet is reached through helper names such as q3, k3, p3 and s3
            // that no other switch in these classes uses, and it spans indices 11 through 29.
            case 11:
                return ByProjectKeyProductsGet.q3(it);
            case 12:
                return ByProjectKeyProductsGet.k3(it);
            case 13:
                return ByProjectKeyProductsGet.y2(it);
            case 14:
                return ByProjectKeyProductsGet.i3(it);
            case 15:
                return ByProjectKeyProductsGet.U2(it);
            case 16:
                return ByProjectKeyProductsGet.p3(it);
            case 17:
                return ByProjectKeyProductsGet.m3(it);
            case 18:
                return ByProjectKeyProductsGet.a3(it);
            case 19:
                return ByProjectKeyProductsGet.r3(it);
            case 20:
                return ByProjectKeyProductsGet.j3(it);
            case 21:
                return ByProjectKeyProductsGet.n3(it);
            case 22:
                return ByProjectKeyProductsGet.c2(it);
            case 23:
                return ByProjectKeyProductsGet.j2(it);
            case 24:
                return ByProjectKeyProductsGet.V2(it);
            case 25:
                return ByProjectKeyProductsGet.o3(it);
            case 26:
                return ByProjectKeyProductsGet.L2(it);
            case 27:
                return ByProjectKeyProductsGet.f2(it);
            case 28:
                return ByProjectKeyProductsGet.s3(it);
            // Reached by 29 and by any value outside 0 to 28, including negatives.
            default:
                return ByProjectKeyProductsGet.f3(it);
        }
    }
}
