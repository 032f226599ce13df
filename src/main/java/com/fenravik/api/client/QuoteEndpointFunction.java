/*
 * Works like InStoreMeFunction, but for quote requests and quotes. The final caseIndex picks one
 * static helper on those request classes, and apply passes its argument to it unchanged and
 * returns the helper's result. No other state is held, so an instance always calls the same
 * helper.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Applies one of the quote request functions, picked by {@code caseIndex}.
 */
public final class QuoteEndpointFunction implements Function<Object, Object> {
    /**
     * Listed values run from 0 to 28; any other value, negative included, takes the default.
     */
    public final int caseIndex;

    public QuoteEndpointFunction(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object apply( final Object obj) {
        // Cases 0 to 12 call quote-request classes addressed by key or posted to the collection,
        // and cases 13 to 29 call quote classes by ID or the collection GET. For instance,
        // caseIndex 16 calls ByProjectKeyQuotesByIDDelete.e2(obj).
        switch(caseIndex) {
            case 0: return ByProjectKeyQuoteRequestsKeyByKeyDelete.y2(obj);
            case 1: return ByProjectKeyQuoteRequestsKeyByKeyDelete.j2(obj);
            case 2: return ByProjectKeyQuoteRequestsKeyByKeyDelete.f2(obj);
            case 3: return ByProjectKeyQuoteRequestsKeyByKeyGet.c2(obj);
            case 4: return ByProjectKeyQuoteRequestsKeyByKeyGet.e2(obj);
            case 5: return ByProjectKeyQuoteRequestsKeyByKeyPost.e2(obj);
            case 6: return ByProjectKeyQuoteRequestsKeyByKeyPost.f2(obj);
            case 7: return ByProjectKeyQuoteRequestsKeyByKeyPostString.e2(obj);
            case 8: return ByProjectKeyQuoteRequestsKeyByKeyPostString.c2(obj);
            case 9: return ByProjectKeyQuoteRequestsPost.c2(obj);
            case 10: return ByProjectKeyQuoteRequestsPost.f2(obj);
            case 11: return ByProjectKeyQuoteRequestsPostString.e2(obj);
            case 12: return ByProjectKeyQuoteRequestsPostString.c2(obj);
            case 13: return ByProjectKeyQuotesByIDDelete.f2(obj);
            case 14: return ByProjectKeyQuotesByIDDelete.y2(obj);
            case 15: return ByProjectKeyQuotesByIDDelete.c2(obj);
            case 16: return ByProjectKeyQuotesByIDDelete.e2(obj);
            case 17: return ByProjectKeyQuotesByIDDelete.j2(obj);
            case 18: return ByProjectKeyQuotesByIDDelete.G2(obj);
            case 19: return ByProjectKeyQuotesByIDGet.c2(obj);
            case 20: return ByProjectKeyQuotesByIDGet.e2(obj);
            case 21: return ByProjectKeyQuotesByIDPost.e2(obj);
            case 22: return ByProjectKeyQuotesByIDPost.c2(obj);
            case 23: return ByProjectKeyQuotesByIDPostString.c2(obj);
            case 24: return ByProjectKeyQuotesByIDPostString.e2(obj);
            case 25: return ByProjectKeyQuotesGet.y2(obj);
            case 26: return ByProjectKeyQuotesGet.L2(obj);
            case 27: return ByProjectKeyQuotesGet.h3(obj);
            case 28: return ByProjectKeyQuotesGet.a3(obj);
            // Reached by 29 and by every out-of-range index, all of which therefore call
            // ByProjectKeyQuotesGet.f2.
            default: return ByProjectKeyQuotesGet.f2(obj);
        }
    }
}
