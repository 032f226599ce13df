/*
 * Hands its InternalConstraintViolatedErrorImpl and the accepted map to one of two static
 * InternalConstraintViolatedError methods, chosen by the kind fixed in the constructor.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class j3_2 implements Consumer {

    public final InternalConstraintViolatedErrorImpl b;
    public final int a;

    public j3_2(final InternalConstraintViolatedErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls g; any other kind calls L0; the argument is cast to Map, so other types
        // throw.
        switch (a) {
            case 0:
                InternalConstraintViolatedError.g(b, (Map)obj);
                break;
            default:
                InternalConstraintViolatedError.L0(b, (Map)obj);
                break;
        }
    }

}
