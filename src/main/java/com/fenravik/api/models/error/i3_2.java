/*
 * Hands its held InsufficientScopeErrorImpl, along with each accepted map, to one of two static
 * InsufficientScopeError methods chosen by kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class i3_2 implements Consumer {

    public final InsufficientScopeErrorImpl b;
    public final int a;

    public i3_2(final InsufficientScopeErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls a; any other kind, negatives included, calls Z; a non-Map argument throws
        // at the cast.
        switch (a) {
            case 0:
                InsufficientScopeError.a(b, (Map)obj);
                break;
            default:
                InsufficientScopeError.Z(b, (Map)obj);
                break;
        }
    }

}
