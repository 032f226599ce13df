/*
 * Maps an int selector to one of thirty branches, each a static helper on a review request class,
 * and exposes the result as a raw java.util.function.Function. The selector is stored at
 * construction and read on every call. apply passes its argument straight through and returns the
 * helper's result.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/** Dispatches to one of the review request functions selected by {@code kind}. */
public final class ReviewRequestFunction implements Function {
    /**
     * Immutable per instance. Values 0 to 28 select a case, and anything else reaches the default.
     */
    public final int kind;

    public ReviewRequestFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Case 0 is the only one using the ReviewsByIDDelete class. Cases 7 to 18 all use
        // ReviewsGet, with twelve different helpers. Every helper takes an Object, so a wrong
        // index still compiles; keep index and helper aligned when editing.
        switch (this.kind) {
            case 0:
                return ByProjectKeyReviewsByIDDelete.y2(obj);
            case 1:
                return ByProjectKeyReviewsByIDGet.c2(obj);
            case 2:
                return ByProjectKeyReviewsByIDGet.e2(obj);
            case 3:
                return ByProjectKeyReviewsByIDPost.e2(obj);
            case 4:
                return ByProjectKeyReviewsByIDPost.c2(obj);
            case 5:
                return ByProjectKeyReviewsByIDPostString.c2(obj);
            case 6:
                return ByProjectKeyReviewsByIDPostString.e2(obj);
            case 7:
                return ByProjectKeyReviewsGet.f2(obj);
            case 8:
                return ByProjectKeyReviewsGet.h3(obj);
            case 9:
                return ByProjectKeyReviewsGet.f3(obj);
            case 10:
                return ByProjectKeyReviewsGet.U2(obj);
            case 11:
                return ByProjectKeyReviewsGet.j2(obj);
            case 12:
                return ByProjectKeyReviewsGet.V2(obj);
            case 13:
                return ByProjectKeyReviewsGet.G2(obj);
            case 14:
                return ByProjectKeyReviewsGet.a3(obj);
            case 15:
                return ByProjectKeyReviewsGet.L2(obj);
            case 16:
                return ByProjectKeyReviewsGet.c2(obj);
            case 17:
                return ByProjectKeyReviewsGet.i3(obj);
            case 18:
                return ByProjectKeyReviewsGet.T2(obj);
            case 19:
                return ByProjectKeyReviewsHead.c2(obj);
            case 20:
                return ByProjectKeyReviewsHead.e2(obj);
            case 21:
                return ByProjectKeyReviewsKeyByKeyDelete.j2(obj);
            case 22:
                return ByProjectKeyReviewsKeyByKeyDelete.f2(obj);
            case 23:
                return ByProjectKeyReviewsKeyByKeyDelete.y2(obj);
            case 24:
                return ByProjectKeyReviewsKeyByKeyDelete.G2(obj);
            case 25:
                return ByProjectKeyReviewsKeyByKeyDelete.c2(obj);
            case 26:
                return ByProjectKeyReviewsKeyByKeyDelete.e2(obj);
            case 27:
                return ByProjectKeyReviewsKeyByKeyGet.e2(obj);
            case 28:
                return ByProjectKeyReviewsKeyByKeyGet.c2(obj);
            // Catches 29 and every value outside 0 to 28, sending them to the ReviewsKeyByKeyPost
            // helper.
            default:
                return ByProjectKeyReviewsKeyByKeyPost.f2(obj);
        }
    }
}
