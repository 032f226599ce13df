/*
 * Forwards its GraphQLOverCapacityErrorImpl, with the accepted map, to a static
 * GraphQLOverCapacityError method chosen by the fixed kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class k2_2 implements Consumer {

    public final GraphQLOverCapacityErrorImpl b;
    public final int a;

    public k2_2(final GraphQLOverCapacityErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls V1 and any other kind calls u; non-Map input throws ClassCastException
        // before either call.
        switch (a) {
            case 0:
                GraphQLOverCapacityError.V1(b, (Map)obj);
                break;
            default:
                GraphQLOverCapacityError.u(b, (Map)obj);
                break;
        }
    }

}
