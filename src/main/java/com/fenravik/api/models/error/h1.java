/*
 * Pairs a GraphQLExtensionNoResponseErrorImpl with a kind and, on accept, hands both the impl and
 * the map to a static GraphQLExtensionNoResponseError method.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class h1 implements Consumer {

    public final GraphQLExtensionNoResponseErrorImpl b;
    public final int a;

    public h1(final GraphQLExtensionNoResponseErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Only kind 0 reaches R; all other kinds reach l0; a non-Map argument fails the cast with
        // ClassCastException.
        switch (a) {
            case 0:
                GraphQLExtensionNoResponseError.R(b, (Map)obj);
                break;
            default:
                GraphQLExtensionNoResponseError.l0(b, (Map)obj);
                break;
        }
    }

}
