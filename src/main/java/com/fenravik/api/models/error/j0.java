/*
 * Sends its held GraphQLAttributeDefinitionAlreadyExistsErrorImpl and each accepted map to one of
 * two static GraphQLAttributeDefinitionAlreadyExistsError methods, chosen by the kind given at
 * construction.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class j0 implements Consumer {

    public final GraphQLAttributeDefinitionAlreadyExistsErrorImpl b;
    public final int a;

    public j0(final GraphQLAttributeDefinitionAlreadyExistsErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls H0; any other kind calls C0; a non-Map argument throws ClassCastException
        // before either call.
        switch (a) {
            case 0:
                GraphQLAttributeDefinitionAlreadyExistsError.H0(b, (Map)obj);
                break;
            default:
                GraphQLAttributeDefinitionAlreadyExistsError.C0(b, (Map)obj);
                break;
        }
    }

}
