/*
 * Lets a map of values be applied to one held GraphQLConcurrentModificationErrorImpl through the
 * Consumer interface, delegating the work to static GraphQLConcurrentModificationError helpers.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLConcurrentModificationErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLConcurrentModificationErrorImpl impl;


    public GraphQLConcurrentModificationErrorConsumer(final GraphQLConcurrentModificationErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // The final mode fixes the helper for the life of the instance: 0 selects applyValues, any
        // other int applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLConcurrentModificationError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLConcurrentModificationError.applyCopiedValues(impl, value);
            }
        }
    }

}
