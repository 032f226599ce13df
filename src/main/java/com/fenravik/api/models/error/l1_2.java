/*
 * Hands its held GraphQLFeatureRemovedErrorImpl, with each accepted map, to one of two static
 * GraphQLFeatureRemovedError methods selected by a fixed kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class l1_2 implements Consumer {

    public final GraphQLFeatureRemovedErrorImpl b;
    public final int a;

    public l1_2(final GraphQLFeatureRemovedErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls c2; any other kind calls k0; the argument is cast to Map, so other types
        // throw.
        switch (a) {
            case 0:
                GraphQLFeatureRemovedError.c2(b, (Map)obj);
                break;
            default:
                GraphQLFeatureRemovedError.k0(b, (Map)obj);
                break;
        }
    }

}
