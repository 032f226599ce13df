/*
 * Forwards its held ProductPresentWithDifferentVariantSelectionErrorImpl and the accepted map to
 * one of two static ProductPresentWithDifferentVariantSelectionError methods, selected by the kind
 * set at construction.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class l4 implements Consumer {

    public final ProductPresentWithDifferentVariantSelectionErrorImpl b;
    public final int a;

    public l4(final ProductPresentWithDifferentVariantSelectionErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls L; any other kind, negatives included, calls E0; an argument that is not a
        // Map throws ClassCastException before either call.
        switch (a) {
            case 0:
                ProductPresentWithDifferentVariantSelectionError.L(b, (Map)obj);
                break;
            default:
                ProductPresentWithDifferentVariantSelectionError.E0(b, (Map)obj);
                break;
        }
    }

}
