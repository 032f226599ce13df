/*
 * Passes its held GraphQLExtensionPredicateEvaluationFailedErrorImpl and each accepted map to one
 * of two static GraphQLExtensionPredicateEvaluationFailedError methods, chosen once by kind.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class i1_2 implements Consumer {

    public final GraphQLExtensionPredicateEvaluationFailedErrorImpl b;
    public final int a;

    public i1_2(final GraphQLExtensionPredicateEvaluationFailedErrorImpl impl, int kind){
        this.a = kind;
        this.b = impl;
    }

    @Override
    public final void accept(final Object obj) {
        // Kind 0 calls D; any other value calls G; a non-Map argument fails the cast with
        // ClassCastException before any call is made.
        switch (a) {
            case 0:
                GraphQLExtensionPredicateEvaluationFailedError.D(b, (Map)obj);
                break;
            default:
                GraphQLExtensionPredicateEvaluationFailedError.G(b, (Map)obj);
                break;
        }
    }

}
