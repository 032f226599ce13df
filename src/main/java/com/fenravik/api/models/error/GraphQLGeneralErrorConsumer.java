/*
 * Wraps a GraphQLGeneralErrorImpl and a mode as a Consumer of maps that feeds each map to a static
 * GraphQLGeneralError helper.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLGeneralErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLGeneralErrorImpl impl;


    public GraphQLGeneralErrorConsumer(final GraphQLGeneralErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // 0 selects applyValues; every other mode, negative ones included, selects
        // applyCopiedValues through the default branch.
        switch (mode) {
            case 0:{
                GraphQLGeneralError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLGeneralError.applyCopiedValues(impl, value);
            }
        }
    }

}
