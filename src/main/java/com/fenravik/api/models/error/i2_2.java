/*
 * Forwards its GraphQLObjectNotFoundErrorImpl and the accepted map to a static
 * GraphQLObjectNotFoundError method picked by the fixed kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class i2_2 implements Consumer {

    public final GraphQLObjectNotFoundErrorImpl b;
    public final int a;

    public i2_2(final GraphQLObjectNotFoundErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 selects o and every other kind selects b; an argument that is not a Map throws
        // ClassCastException.
        switch (a) {
            case 0:
                GraphQLObjectNotFoundError.o(b, (Map)obj);
                break;
            default:
                GraphQLObjectNotFoundError.b(b, (Map)obj);
                break;
        }
    }

}
