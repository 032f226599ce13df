/*
 * Sends its held GraphQLSyntaxErrorErrorImpl and each accepted map to one of two static
 * GraphQLSyntaxErrorError methods, chosen by a fixed kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class h3 implements Consumer {

    public final GraphQLSyntaxErrorErrorImpl b;
    public final int a;

    public h3(final GraphQLSyntaxErrorErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 selects E0; every other value selects f0; the argument is cast to Map, so other
        // types throw.
        switch (a) {
            case 0:
                GraphQLSyntaxErrorError.E0(b, (Map)obj);
                break;
            default:
                GraphQLSyntaxErrorError.f0(b, (Map)obj);
                break;
        }
    }

}
