/*
 * Forwards its held PriceChangedErrorImpl and each accepted map to one of two static
 * PriceChangedError methods, picked by kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class j4 implements Consumer {

    public final PriceChangedErrorImpl b;
    public final int a;

    public j4(final PriceChangedErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls o1; all other kinds call M; a non-Map argument fails the cast with
        // ClassCastException.
        switch (a) {
            case 0:
                PriceChangedError.o1(b, (Map)obj);
                break;
            default:
                PriceChangedError.M(b, (Map)obj);
                break;
        }
    }

}
