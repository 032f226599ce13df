/*
 * Routes a single Object argument to one of thirty static methods, chosen once by the index given
 * to the constructor, and returns that method's result. Implementing java.util.function.Function
 * lets the class be passed wherever such a function is taken. Apply reads only the final index, so
 * an instance always calls the same target.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class d0 implements Function {

    /**
     * Selector set at construction. Values 0 to 7 reach ByProjectKeyCustomersGet, 8 and 9 reach
     * ByProjectKeyCustomersHead, and 10 to 15 reach ByProjectKeyCustomersKeyByKeyDelete.
     */
    public final int a;

    public d0(final int caseIndex) {
        this.a = caseIndex;
    }

    /**
     * The argument is forwarded untouched as raw Object, with no cast or check made here.
     */
    @Override
    public final Object apply(final Object apiHttpResponse) {
        switch (a) {
            case 0:
                return ByProjectKeyCustomersGet.U2(apiHttpResponse);
            case 1:
                return ByProjectKeyCustomersGet.i3(apiHttpResponse);
            case 2:
                return ByProjectKeyCustomersGet.h3(apiHttpResponse);
            case 3:
                return ByProjectKeyCustomersGet.j2(apiHttpResponse);
            case 4:
                return ByProjectKeyCustomersGet.V2(apiHttpResponse);
            case 5:
                return ByProjectKeyCustomersGet.L2(apiHttpResponse);
            case 6:
                return ByProjectKeyCustomersGet.c2(apiHttpResponse);
            case 7:
                return ByProjectKeyCustomersGet.a3(apiHttpResponse);
            case 8:
                return ByProjectKeyCustomersHead.c2(apiHttpResponse);
            case 9:
                return ByProjectKeyCustomersHead.e2(apiHttpResponse);
            case 10:
                return ByProjectKeyCustomersKeyByKeyDelete.c2(apiHttpResponse);
            case 11:
                return ByProjectKeyCustomersKeyByKeyDelete.e2(apiHttpResponse);
            case 12:
                return ByProjectKeyCustomersKeyByKeyDelete.G2(apiHttpResponse);
            case 13:
                return ByProjectKeyCustomersKeyByKeyDelete.f2(apiHttpResponse);
            case 14:
                return ByProjectKeyCustomersKeyByKeyDelete.y2(apiHttpResponse);
            case 15:
                return ByProjectKeyCustomersKeyByKeyDelete.j2(apiHttpResponse);
            case 16:
                return ByProjectKeyCustomersKeyByKeyGet.e2(apiHttpResponse);
            case 17:
                return ByProjectKeyCustomersKeyByKeyGet.c2(apiHttpResponse);
            case 18:
                return ByProjectKeyCustomersKeyByKeyPost.e2(apiHttpResponse);
            case 19:
                return ByProjectKeyCustomersKeyByKeyPost.c2(apiHttpResponse);
            case 20:
                return ByProjectKeyCustomersKeyByKeyPostString.c2(apiHttpResponse);
            case 21:
                return ByProjectKeyCustomersKeyByKeyPostString.e2(apiHttpResponse);
            // Cases 22 and 23 are the only ones that reach
            // ByProjectKeyCustomersPasswordTokenByPasswordTokenGet.
            case 22:
                return ByProjectKeyCustomersPasswordTokenByPasswordTokenGet.e2(apiHttpResponse);
            case 23:
                return ByProjectKeyCustomersPasswordTokenByPasswordTokenGet.c2(apiHttpResponse);
            case 24:
                return ByProjectKeyCustomersPost.f2(apiHttpResponse);
            case 25:
                return ByProjectKeyCustomersPost.e2(apiHttpResponse);
            case 26:
                return ByProjectKeyCustomersPostString.c2(apiHttpResponse);
            case 27:
                return ByProjectKeyCustomersPostString.e2(apiHttpResponse);
            // Index 28 and the default both go to ByProjectKeyDiscountCodesByIDDelete. An
            // out-of-range index such as 30 therefore ends in that class's G2 call.
            case 28:
                return ByProjectKeyDiscountCodesByIDDelete.y2(apiHttpResponse);
            default:
                return ByProjectKeyDiscountCodesByIDDelete.G2(apiHttpResponse);
        }
    }

}
