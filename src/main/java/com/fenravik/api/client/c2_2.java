/*
 * Adapts one of thirty static methods into a java.util.function.Function. The constructor fixes an
 * integer index, and each apply call forwards its single argument to the static method that index
 * selects, then returns that method's result unchanged. Indices 0 to 8 reach
 * ByProjectKeyProductSelectionsGet, 9 and 10 reach ByProjectKeyProductSelectionsHead, 11 to 28
 * reach the KeyByKey classes, and any other value falls to the default branch. The index is the
 * only state and is never changed after construction, so one instance can be reused across calls.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class c2_2 implements Function {

    /**
     * Case index chosen at construction. It is final, so the target an instance reaches never
     * changes.
     */
    public final int a;

    public c2_2(final int caseIndex) {
        this.a = caseIndex;
    }

    /**
     * Raw Function, so the argument and result are plain Object. The argument is passed through
     * without any check or cast here, and whatever the target returns, including null, comes back
     * as is.
     */
    @Override
    public final Object apply(final Object apiHttpResponse) {
        switch (a) {
            case 0:
                return ByProjectKeyProductSelectionsGet.i3(apiHttpResponse);
            case 1:
                return ByProjectKeyProductSelectionsGet.L2(apiHttpResponse);
            case 2:
                return ByProjectKeyProductSelectionsGet.U2(apiHttpResponse);
            case 3:
                return ByProjectKeyProductSelectionsGet.V2(apiHttpResponse);
            case 4:
                return ByProjectKeyProductSelectionsGet.f2(apiHttpResponse);
            case 5:
                return ByProjectKeyProductSelectionsGet.h3(apiHttpResponse);
            case 6:
                return ByProjectKeyProductSelectionsGet.j2(apiHttpResponse);
            case 7:
                return ByProjectKeyProductSelectionsGet.e2(apiHttpResponse);
            case 8:
                return ByProjectKeyProductSelectionsGet.a3(apiHttpResponse);
            case 9:
                return ByProjectKeyProductSelectionsHead.c2(apiHttpResponse);
            case 10:
                return ByProjectKeyProductSelectionsHead.e2(apiHttpResponse);
            case 11:
                return ByProjectKeyProductSelectionsKeyByKeyDelete.j2(apiHttpResponse);
            case 12:
                return ByProjectKeyProductSelectionsKeyByKeyDelete.e2(apiHttpResponse);
            case 13:
                return ByProjectKeyProductSelectionsKeyByKeyDelete.f2(apiHttpResponse);
            case 14:
                return ByProjectKeyProductSelectionsKeyByKeyDelete.c2(apiHttpResponse);
            case 15:
                return ByProjectKeyProductSelectionsKeyByKeyGet.e2(apiHttpResponse);
            case 16:
                return ByProjectKeyProductSelectionsKeyByKeyGet.c2(apiHttpResponse);
            case 17:
                return ByProjectKeyProductSelectionsKeyByKeyPost.e2(apiHttpResponse);
            case 18:
                return ByProjectKeyProductSelectionsKeyByKeyPost.c2(apiHttpResponse);
            case 19:
                return ByProjectKeyProductSelectionsKeyByKeyPostString.c2(apiHttpResponse);
            case 20:
                return ByProjectKeyProductSelectionsKeyByKeyPostString.e2(apiHttpResponse);
            case 21:
                return ByProjectKeyProductSelectionsKeyByKeyProductsGet.f3(apiHttpResponse);
            case 22:
                return ByProjectKeyProductSelectionsKeyByKeyProductsGet.G2(apiHttpResponse);
            case 23:
                return ByProjectKeyProductSelectionsKeyByKeyProductsGet.a3(apiHttpResponse);
            case 24:
                return ByProjectKeyProductSelectionsKeyByKeyProductsGet.V2(apiHttpResponse);
            case 25:
                return ByProjectKeyProductSelectionsKeyByKeyProductsGet.f2(apiHttpResponse);
            case 26:
                return ByProjectKeyProductSelectionsKeyByKeyProductsGet.T2(apiHttpResponse);
            case 27:
                return ByProjectKeyProductSelectionsKeyByKeyProductsGet.j2(apiHttpResponse);
            case 28:
                return ByProjectKeyProductSelectionsKeyByKeyProductsGet.L2(apiHttpResponse);
            // Catches every index outside 0 to 28. For example, new c2_2(29) and new c2_2(-1) both
            // route to ByProjectKeyProductSelectionsKeyByKeyProductsGet.e2 instead of raising an
            // error.
            default:
                return ByProjectKeyProductSelectionsKeyByKeyProductsGet.e2(apiHttpResponse);
        }
    }

}
