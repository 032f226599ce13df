/*
 * Passes its InvalidCurrentPasswordErrorImpl and each accepted map to one of two static
 * InvalidCurrentPasswordError methods, chosen by the fixed kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class l3_2 implements Consumer {

    public final InvalidCurrentPasswordErrorImpl b;
    public final int a;

    public l3_2(final InvalidCurrentPasswordErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls l; all other kinds call h0; a non-Map argument fails the cast with
        // ClassCastException.
        switch (a) {
            case 0:
                InvalidCurrentPasswordError.l(b, (Map)obj);
                break;
            default:
                InvalidCurrentPasswordError.h0(b, (Map)obj);
                break;
        }
    }

}
