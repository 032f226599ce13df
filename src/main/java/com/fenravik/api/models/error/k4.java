/*
 * Binds a ProductAssignmentMissingErrorImpl to a fixed kind and forwards it, with each accepted
 * map, to a static ProductAssignmentMissingError method.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class k4 implements Consumer {

    public final ProductAssignmentMissingErrorImpl b;
    public final int a;

    public k4(final ProductAssignmentMissingErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 reaches T1; every other value reaches Z0; a non-Map argument fails the cast with
        // ClassCastException.
        switch (a) {
            case 0:
                ProductAssignmentMissingError.T1(b, (Map)obj);
                break;
            default:
                ProductAssignmentMissingError.Z0(b, (Map)obj);
                break;
        }
    }

}
