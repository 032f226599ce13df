/*
 * Passes its held GraphQLOutOfStockErrorImpl, with each accepted map, to one of two static
 * GraphQLOutOfStockError methods selected by kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class j2_2 implements Consumer {

    public final GraphQLOutOfStockErrorImpl b;
    public final int a;

    public j2_2(final GraphQLOutOfStockErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 selects M and every other value selects u0; non-Map input throws
        // ClassCastException at the cast.
        switch (a) {
            case 0:
                GraphQLOutOfStockError.M(b, (Map)obj);
                break;
            default:
                GraphQLOutOfStockError.u0(b, (Map)obj);
                break;
        }
    }

}
