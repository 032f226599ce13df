/*
 * Turns a GraphQLContentTooLargeErrorImpl plus a mode into a Consumer of maps, forwarding each
 * accepted map to a static GraphQLContentTooLargeError helper.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLContentTooLargeErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLContentTooLargeErrorImpl impl;


    public GraphQLContentTooLargeErrorConsumer(final GraphQLContentTooLargeErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Only mode 0 reaches applyValues; all other values, including negatives, reach
        // applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLContentTooLargeError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLContentTooLargeError.applyCopiedValues(impl, value);
            }
        }
    }

}
