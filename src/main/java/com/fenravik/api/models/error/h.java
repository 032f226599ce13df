/*
 * Passes its held ContentTooLargeErrorImpl, together with the map it accepts, to one of two static
 * ContentTooLargeError methods.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class h implements Consumer {

    public final ContentTooLargeErrorImpl b;
    public final int a;

    public h(final ContentTooLargeErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls Q; any other kind calls b2; a non-Map argument throws ClassCastException at
        // the cast.
        switch (a) {
            case 0:
                ContentTooLargeError.Q(b, (Map)obj);
                break;
            default:
                ContentTooLargeError.b2(b, (Map)obj);
                break;
        }
    }

}
