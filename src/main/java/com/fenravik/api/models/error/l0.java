/*
 * Forwards its GraphQLAttributeNameDoesNotExistErrorImpl and the accepted map to a static
 * GraphQLAttributeNameDoesNotExistError method, picked by the kind given at construction.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class l0 implements Consumer {

    public final GraphQLAttributeNameDoesNotExistErrorImpl b;
    public final int a;

    public l0(final GraphQLAttributeNameDoesNotExistErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 selects s0; every other value selects T0; a non-Map argument fails the cast with
        // ClassCastException.
        switch (a) {
            case 0:
                GraphQLAttributeNameDoesNotExistError.s0(b, (Map)obj);
                break;
            default:
                GraphQLAttributeNameDoesNotExistError.T0(b, (Map)obj);
                break;
        }
    }

}
