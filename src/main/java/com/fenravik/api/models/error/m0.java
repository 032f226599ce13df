/*
 * Hands its held GraphQLBadGatewayErrorImpl and each accepted map to one of two static
 * GraphQLBadGatewayError methods, picked by kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class m0 implements Consumer {

    public final GraphQLBadGatewayErrorImpl b;
    public final int a;

    public m0(final GraphQLBadGatewayErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 selects b2 and any other kind selects L; a non-Map argument fails the cast with
        // ClassCastException.
        switch (a) {
            case 0:
                GraphQLBadGatewayError.b2(b, (Map)obj);
                break;
            default:
                GraphQLBadGatewayError.L(b, (Map)obj);
                break;
        }
    }

}
