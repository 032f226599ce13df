/*
 * Turns an int chosen at construction into a java.util.Function that forwards its argument to one
 * static helper on the product-by-ID image, post and product-selection request classes. The index
 * lives in the final field a and is read by a single switch in apply, with no other state shared
 * between calls. The mapping from index to helper is fixed in the switch, so the same index gives
 * the same target across instances.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class h2_2 implements Function {

    /**
     * Immutable selector; two h2_2 objects built with the same value behave identically.
     */
    public final int a;

    /**
     * No bounds check is made here; an out-of-range value only shows up as the default target when
     * apply runs.
     */
    public h2_2(int index) {
        this.a = index;
    }

    // Forwards the argument to the static helper selected by the index given at construction.
    @Override
    public final Object apply(Object it) {
        // Indices 0 to 4 go to the image string-post class, 5 to 16 to
        // ByProjectKeyProductsByIDPost, and 17 to 28 to ByProjectKeyProductsByIDPostString. For
        // example, index 9 calls ByProjectKeyProductsByIDPost.h3 while index 25 calls
        // ByProjectKeyProductsByIDPostString.f3.
        switch (this.a) {
            case 0:
                return ByProjectKeyProductsByIDImagesPostString.G2(it);
            case 1:
                return ByProjectKeyProductsByIDImagesPostString.T2(it);
            case 2:
                return ByProjectKeyProductsByIDImagesPostString.f2(it);
            case 3:
                return ByProjectKeyProductsByIDImagesPostString.e2(it);
            case 4:
                return ByProjectKeyProductsByIDImagesPostString.y2(it);
            case 5:
                return ByProjectKeyProductsByIDPost.y2(it);
            case 6:
                return ByProjectKeyProductsByIDPost.c2(it);
            case 7:
                return ByProjectKeyProductsByIDPost.U2(it);
            case 8:
                return ByProjectKeyProductsByIDPost.f3(it);
            case 9:
                return ByProjectKeyProductsByIDPost.h3(it);
            case 10:
                return ByProjectKeyProductsByIDPost.L2(it);
            case 11:
                return ByProjectKeyProductsByIDPost.T2(it);
            case 12:
                return ByProjectKeyProductsByIDPost.e2(it);
            case 13:
                return ByProjectKeyProductsByIDPost.G2(it);
            case 14:
                return ByProjectKeyProductsByIDPost.f2(it);
            case 15:
                return ByProjectKeyProductsByIDPost.a3(it);
            case 16:
                return ByProjectKeyProductsByIDPost.V2(it);
            case 17:
                return ByProjectKeyProductsByIDPostString.e2(it);
            case 18:
                return ByProjectKeyProductsByIDPostString.f2(it);
            case 19:
                return ByProjectKeyProductsByIDPostString.U2(it);
            case 20:
                return ByProjectKeyProductsByIDPostString.L2(it);
            case 21:
                return ByProjectKeyProductsByIDPostString.y2(it);
            case 22:
                return ByProjectKeyProductsByIDPostString.V2(it);
            case 23:
                return ByProjectKeyProductsByIDPostString.G2(it);
            case 24:
                return ByProjectKeyProductsByIDPostString.T2(it);
            case 25:
                return ByProjectKeyProductsByIDPostString.f3(it);
            case 26:
                return ByProjectKeyProductsByIDPostString.c2(it);
            case 27:
                return ByProjectKeyProductsByIDPostString.a3(it);
            case 28:
                return ByProjectKeyProductsByIDPostString.j2(it);
            // The default is the only path into ByProjectKeyProductsByIDProductSelectionsGet, and
            // it is reached by 29 and by any value no case lists.
            default:
                return ByProjectKeyProductsByIDProductSelectionsGet.G2(it);
        }
    }
}
