/*
 * Passes maps given to accept, with the held GraphQLInsufficientScopeErrorImpl, to one of two
 * static GraphQLInsufficientScopeError helpers according to the constructor's mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLInsufficientScopeErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLInsufficientScopeErrorImpl impl;


    public GraphQLInsufficientScopeErrorConsumer(final GraphQLInsufficientScopeErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // The final mode means one instance always uses one helper: 0 gives applyValues, any other
        // value applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLInsufficientScopeError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLInsufficientScopeError.applyCopiedValues(impl, value);
            }
        }
    }

}
