/*
 * Applies maps of values to one held GraphQLPendingOperationErrorImpl through Consumer, delegating
 * to static GraphQLPendingOperationError helpers picked by an int mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLPendingOperationErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLPendingOperationErrorImpl impl;


    public GraphQLPendingOperationErrorConsumer(final GraphQLPendingOperationErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // The mode is final, so every call on one instance takes the same branch: 0 applyValues,
        // otherwise applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLPendingOperationError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLPendingOperationError.applyCopiedValues(impl, value);
            }
        }
    }

}
