/*
 * Passes its held GraphQLExternalOAuthFailedErrorImpl and each accepted map to one of two static
 * GraphQLExternalOAuthFailedError methods selected by kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class k1 implements Consumer {

    public final GraphQLExternalOAuthFailedErrorImpl b;
    public final int a;

    public k1(final GraphQLExternalOAuthFailedErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 selects a2; every other value selects G1; a non-Map argument fails the cast with
        // ClassCastException.
        switch (a) {
            case 0:
                GraphQLExternalOAuthFailedError.a2(b, (Map)obj);
                break;
            default:
                GraphQLExternalOAuthFailedError.G1(b, (Map)obj);
                break;
        }
    }

}
