/*
 * Adapts two QueryAll callbacks to one Function, passing the stored queryAll plus the argument.
 * caseIndex 0 casts the argument to ApiHttpResponse for c, and any other value casts it to Void
 * for a.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.ApiHttpResponse;

import java.util.function.Function;

/**
 * Applies one of the {@link QueryAll} callbacks, picked by {@code caseIndex}.
 */
public final class QueryAllFunction implements Function<Object, Object> {
    public final int caseIndex;
    public final QueryAll queryAll;

    public QueryAllFunction(final QueryAll queryAll, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.queryAll = queryAll;
    }

    @Override
    public Object apply( final Object obj) {
        switch(caseIndex) {
            case 0: return QueryAll.c(queryAll, (ApiHttpResponse)obj);
            // Only null passes the Void cast.
            default: return QueryAll.a(queryAll, (Void)obj);
        }
    }
}
