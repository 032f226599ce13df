/*
 * Lets a caller apply a map of values to a held GraphQLInternalConstraintViolatedErrorImpl through
 * Consumer, delegating to static GraphQLInternalConstraintViolatedError helpers.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLInternalConstraintViolatedErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLInternalConstraintViolatedErrorImpl impl;


    public GraphQLInternalConstraintViolatedErrorConsumer(final GraphQLInternalConstraintViolatedErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 maps to applyValues; the default branch sends every other mode, negative or
        // large, to applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLInternalConstraintViolatedError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLInternalConstraintViolatedError.applyCopiedValues(impl, value);
            }
        }
    }

}
