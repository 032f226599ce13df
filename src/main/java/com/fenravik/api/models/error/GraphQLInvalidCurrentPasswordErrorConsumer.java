/*
 * Adapts static GraphQLInvalidCurrentPasswordError helpers to Consumer so that a map of values can
 * be applied to one held GraphQLInvalidCurrentPasswordErrorImpl.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLInvalidCurrentPasswordErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLInvalidCurrentPasswordErrorImpl impl;


    public GraphQLInvalidCurrentPasswordErrorConsumer(final GraphQLInvalidCurrentPasswordErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Only mode 0 uses applyValues; any other int, since only case 0 is listed, uses
        // applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLInvalidCurrentPasswordError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLInvalidCurrentPasswordError.applyCopiedValues(impl, value);
            }
        }
    }

}
