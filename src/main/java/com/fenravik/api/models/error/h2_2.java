/*
 * Hands its held GraphQLNoMatchingProductDiscountFoundErrorImpl and the accepted map to a static
 * GraphQLNoMatchingProductDiscountFoundError method picked by the kind fixed at construction.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class h2_2 implements Consumer {

    public final GraphQLNoMatchingProductDiscountFoundErrorImpl b;
    public final int a;

    public h2_2(final GraphQLNoMatchingProductDiscountFoundErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls T1 and any other kind calls B0; passing something other than a Map throws
        // ClassCastException before either call.
        switch (a) {
            case 0:
                GraphQLNoMatchingProductDiscountFoundError.T1(b, (Map)obj);
                break;
            default:
                GraphQLNoMatchingProductDiscountFoundError.B0(b, (Map)obj);
                break;
        }
    }

}
