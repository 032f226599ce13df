/*
 * Passes its PendingOperationErrorImpl and the accepted map to one of two static
 * PendingOperationError methods, selected by kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class i4 implements Consumer {

    public final PendingOperationErrorImpl b;
    public final int a;

    public i4(final PendingOperationErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls c1; all other kinds call u; a non-Map argument fails the cast with
        // ClassCastException.
        switch (a) {
            case 0:
                PendingOperationError.c1(b, (Map)obj);
                break;
            default:
                PendingOperationError.u(b, (Map)obj);
                break;
        }
    }

}
