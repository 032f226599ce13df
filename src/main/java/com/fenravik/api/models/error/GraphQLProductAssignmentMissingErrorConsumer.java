/*
 * Hands each map received by accept, plus the held GraphQLProductAssignmentMissingErrorImpl, to a
 * static GraphQLProductAssignmentMissingError helper selected by the constructor's mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLProductAssignmentMissingErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLProductAssignmentMissingErrorImpl impl;


    public GraphQLProductAssignmentMissingErrorConsumer(final GraphQLProductAssignmentMissingErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Only 0 leads to applyValues; any other int, with no further cases listed, leads to
        // applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLProductAssignmentMissingError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLProductAssignmentMissingError.applyCopiedValues(impl, value);
            }
        }
    }

}
