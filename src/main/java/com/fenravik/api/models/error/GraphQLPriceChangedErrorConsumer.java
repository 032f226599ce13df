/*
 * Turns a GraphQLPriceChangedErrorImpl and a mode into a Consumer of maps that passes each map to
 * a static GraphQLPriceChangedError helper.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLPriceChangedErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLPriceChangedErrorImpl impl;


    public GraphQLPriceChangedErrorConsumer(final GraphQLPriceChangedErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 reaches applyValues; every other value, negatives included, reaches
        // applyCopiedValues through default.
        switch (mode) {
            case 0:{
                GraphQLPriceChangedError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLPriceChangedError.applyCopiedValues(impl, value);
            }
        }
    }

}
