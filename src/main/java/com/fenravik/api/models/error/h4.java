/*
 * Forwards its OverlappingStandalonePriceValidityErrorImpl plus the accepted map to one of two
 * static OverlappingStandalonePriceValidityError methods, selected by the kind set in the
 * constructor.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class h4 implements Consumer {

    public final OverlappingStandalonePriceValidityErrorImpl b;
    public final int a;

    public h4(final OverlappingStandalonePriceValidityErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls s0; any other kind, such as 1 or -1, calls U1; a non-Map argument throws
        // ClassCastException.
        switch (a) {
            case 0:
                OverlappingStandalonePriceValidityError.s0(b, (Map)obj);
                break;
            default:
                OverlappingStandalonePriceValidityError.U1(b, (Map)obj);
                break;
        }
    }

}
