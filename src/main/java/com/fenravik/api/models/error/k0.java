/*
 * Sends its GraphQLAttributeDefinitionTypeConflictErrorImpl and the accepted map to one of two
 * static GraphQLAttributeDefinitionTypeConflictError methods, chosen by the kind set at
 * construction.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class k0 implements Consumer {

    public final GraphQLAttributeDefinitionTypeConflictErrorImpl b;
    public final int a;

    public k0(final GraphQLAttributeDefinitionTypeConflictErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls R1; any other kind, negatives included, calls x0; an argument that is not a
        // Map throws at the cast.
        switch (a) {
            case 0:
                GraphQLAttributeDefinitionTypeConflictError.R1(b, (Map)obj);
                break;
            default:
                GraphQLAttributeDefinitionTypeConflictError.x0(b, (Map)obj);
                break;
        }
    }

}
