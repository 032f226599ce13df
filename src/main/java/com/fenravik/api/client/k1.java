/*
 * Wraps a choice among thirty static methods of the "me" quote and quote-request classes in a
 * Function, so the chosen call can be passed where a Function is expected. The selector given to
 * the constructor never changes. Each apply call forwards its argument to the matching method and
 * returns whatever that method gives back.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class k1 implements Function {
    // Selects which request function this instance applies
    public final int a;

    public k1(final int selector) {
        this.a = selector;
    }

    @Override
    public final Object apply(final Object property) {
        // Several selectors can reach the same class through different methods. For example, 10
        // through 21 all go to ByProjectKeyMeQuotesGet, one method each.
        return switch (a) {
            case 0 -> ByProjectKeyMeQuoteRequestsPost.e2(property);
            case 1 -> ByProjectKeyMeQuoteRequestsPost.c2(property);
            case 2 -> ByProjectKeyMeQuoteRequestsPostString.e2(property);
            case 3 -> ByProjectKeyMeQuoteRequestsPostString.c2(property);
            case 4 -> ByProjectKeyMeQuotesByIDGet.c2(property);
            case 5 -> ByProjectKeyMeQuotesByIDGet.e2(property);
            case 6 -> ByProjectKeyMeQuotesByIDPost.e2(property);
            case 7 -> ByProjectKeyMeQuotesByIDPost.f2(property);
            case 8 -> ByProjectKeyMeQuotesByIDPostString.e2(property);
            case 9 -> ByProjectKeyMeQuotesByIDPostString.c2(property);
            case 10 -> ByProjectKeyMeQuotesGet.T2(property);
            case 11 -> ByProjectKeyMeQuotesGet.L2(property);
            case 12 -> ByProjectKeyMeQuotesGet.f3(property);
            case 13 -> ByProjectKeyMeQuotesGet.e2(property);
            case 14 -> ByProjectKeyMeQuotesGet.a3(property);
            case 15 -> ByProjectKeyMeQuotesGet.h3(property);
            case 16 -> ByProjectKeyMeQuotesGet.y2(property);
            case 17 -> ByProjectKeyMeQuotesGet.j2(property);
            case 18 -> ByProjectKeyMeQuotesGet.U2(property);
            case 19 -> ByProjectKeyMeQuotesGet.i3(property);
            case 20 -> ByProjectKeyMeQuotesGet.f2(property);
            case 21 -> ByProjectKeyMeQuotesGet.G2(property);
            case 22 -> ByProjectKeyMeQuotesHead.e2(property);
            case 23 -> ByProjectKeyMeQuotesHead.c2(property);
            case 24 -> ByProjectKeyMeQuotesKeyByKeyGet.c2(property);
            case 25 -> ByProjectKeyMeQuotesKeyByKeyGet.e2(property);
            case 26 -> ByProjectKeyMeQuotesKeyByKeyPost.c2(property);
            case 27 -> ByProjectKeyMeQuotesKeyByKeyPost.f2(property);
            case 28 -> ByProjectKeyMeQuotesKeyByKeyPostString.e2(property);
            // Selector 29 and any value outside 0 to 28 end here, so an unexpected selector still
            // runs this call instead of failing.
            default -> ByProjectKeyMeQuotesKeyByKeyPostString.c2(property);
        };
    }
}
