/*
 * Binds a GraphQLAssociateMissingPermissionErrorImpl to a kind and, when accepting a map, passes
 * both to a static GraphQLAssociateMissingPermissionError method.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class i0 implements Consumer {

    public final GraphQLAssociateMissingPermissionErrorImpl b;
    public final int a;

    public i0(final GraphQLAssociateMissingPermissionErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 reaches w1; all other kinds fall through to V; the argument is cast to Map, so
        // non-Map input throws.
        switch (a) {
            case 0:
                GraphQLAssociateMissingPermissionError.w1(b, (Map)obj);
                break;
            default:
                GraphQLAssociateMissingPermissionError.V(b, (Map)obj);
                break;
        }
    }

}
