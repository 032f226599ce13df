/*
 * Binds a DiscountCodeNonApplicableErrorImpl to a fixed kind and passes it, with each accepted
 * map, to a static DiscountCodeNonApplicableError method.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class j_2 implements Consumer {

    public final DiscountCodeNonApplicableErrorImpl b;
    public final int a;

    public j_2(final DiscountCodeNonApplicableErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 reaches q1; every other value reaches R0; a non-Map argument throws
        // ClassCastException before either call.
        switch (a) {
            case 0:
                DiscountCodeNonApplicableError.q1(b, (Map)obj);
                break;
            default:
                DiscountCodeNonApplicableError.R0(b, (Map)obj);
                break;
        }
    }

}
