/*
 * Wraps a GraphQLInvalidFieldErrorImpl and a mode so that accept hands each map to a static
 * GraphQLInvalidFieldError helper along with that Impl.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLInvalidFieldErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLInvalidFieldErrorImpl impl;


    public GraphQLInvalidFieldErrorConsumer(final GraphQLInvalidFieldErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 goes to applyValues and every other mode to applyCopiedValues, fixed for the
        // instance's life.
        switch (mode) {
            case 0:{
                GraphQLInvalidFieldError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLInvalidFieldError.applyCopiedValues(impl, value);
            }
        }
    }

}
