/*
 * Forwards its GraphQLAnonymousIdAlreadyInUseErrorImpl and each accepted map to one of two static
 * methods on GraphQLAnonymousIdAlreadyInUseError, chosen by a fixed kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class h0 implements Consumer {

    public final GraphQLAnonymousIdAlreadyInUseErrorImpl b;
    public final int a;

    public h0(final GraphQLAnonymousIdAlreadyInUseErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls A0; every other value, negatives included, calls q0; the argument must be a
        // Map or the cast throws.
        switch (a) {
            case 0:
                GraphQLAnonymousIdAlreadyInUseError.A0(b, (Map)obj);
                break;
            default:
                GraphQLAnonymousIdAlreadyInUseError.q0(b, (Map)obj);
                break;
        }
    }

}
