/*
 * Holds one integer index and, on each apply call, passes the argument straight to one of thirty
 * static methods, returning its result. Indexes 0 to 24 cover quote requests: Get, Head, by-key
 * Delete, Get and Post, and the plain Post variants. Index 25 and above, plus the default, go to
 * review deletion by ID.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Raw Function: input and output are Object, and no type is checked here.
 */
public final class q2_2 implements Function {
    /**
     * Branch selector fixed at construction. Negative values fall to the default branch just as
     * values over 28 do.
     */
    public final int a;

    public q2_2(int operationIndex) {
        this.a = operationIndex;
    }

    /**
     * The argument is forwarded uncast and without a null check.
     */
    @Override
    public final Object apply(Object o) {
        // The index selects the mapping function; any index past 28 falls to the last one.
        switch (a) {
            case 0:
                return ByProjectKeyQuotesGet.f3(o);
            case 1:
                return ByProjectKeyQuotesGet.i3(o);
            case 2:
                return ByProjectKeyQuotesGet.G2(o);
            case 3:
                return ByProjectKeyQuotesGet.e2(o);
            case 4:
                return ByProjectKeyQuotesGet.T2(o);
            case 5:
                return ByProjectKeyQuotesGet.j2(o);
            case 6:
                return ByProjectKeyQuotesGet.V2(o);
            case 7:
                return ByProjectKeyQuotesHead.c2(o);
            case 8:
                return ByProjectKeyQuotesHead.e2(o);
            case 9:
                return ByProjectKeyQuotesKeyByKeyDelete.j2(o);
            case 10:
                return ByProjectKeyQuotesKeyByKeyDelete.y2(o);
            case 11:
                return ByProjectKeyQuotesKeyByKeyDelete.e2(o);
            case 12:
                return ByProjectKeyQuotesKeyByKeyDelete.c2(o);
            case 13:
                return ByProjectKeyQuotesKeyByKeyDelete.f2(o);
            case 14:
                return ByProjectKeyQuotesKeyByKeyDelete.G2(o);
            case 15:
                return ByProjectKeyQuotesKeyByKeyGet.c2(o);
            case 16:
                return ByProjectKeyQuotesKeyByKeyGet.e2(o);
            case 17:
                return ByProjectKeyQuotesKeyByKeyPost.c2(o);
            case 18:
                return ByProjectKeyQuotesKeyByKeyPost.e2(o);
            case 19:
                return ByProjectKeyQuotesKeyByKeyPostString.c2(o);
            case 20:
                return ByProjectKeyQuotesKeyByKeyPostString.e2(o);
            case 21:
                return ByProjectKeyQuotesPost.e2(o);
            case 22:
                return ByProjectKeyQuotesPost.f2(o);
            case 23:
                return ByProjectKeyQuotesPostString.e2(o);
            case 24:
                return ByProjectKeyQuotesPostString.c2(o);
            // Five branches share the review-delete class: indexes 25 to 28 plus the default.
            case 25:
                return ByProjectKeyReviewsByIDDelete.f2(o);
            case 26:
                return ByProjectKeyReviewsByIDDelete.e2(o);
            case 27:
                return ByProjectKeyReviewsByIDDelete.j2(o);
            case 28:
                return ByProjectKeyReviewsByIDDelete.c2(o);
            default:
                return ByProjectKeyReviewsByIDDelete.G2(o);
        }
    }
}
