/*
 * Forwards its GraphQLExtensionUpdateActionsFailedErrorImpl and the accepted map to a static
 * GraphQLExtensionUpdateActionsFailedError method picked by the fixed kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class j1_2 implements Consumer {

    public final GraphQLExtensionUpdateActionsFailedErrorImpl b;
    public final int a;

    public j1_2(final GraphQLExtensionUpdateActionsFailedErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Only kind 0 calls Z0; all other kinds, such as 1 or -1, call f; a non-Map argument fails
        // the cast.
        switch (a) {
            case 0:
                GraphQLExtensionUpdateActionsFailedError.Z0(b, (Map)obj);
                break;
            default:
                GraphQLExtensionUpdateActionsFailedError.f(b, (Map)obj);
                break;
        }
    }

}
