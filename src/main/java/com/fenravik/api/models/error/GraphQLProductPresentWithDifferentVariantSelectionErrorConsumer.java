/*
 * Adapts static GraphQLProductPresentWithDifferentVariantSelectionError helpers to the Consumer
 * interface, so a map of values can be applied to one held
 * GraphQLProductPresentWithDifferentVariantSelectionErrorImpl.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLProductPresentWithDifferentVariantSelectionErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLProductPresentWithDifferentVariantSelectionErrorImpl impl;


    public GraphQLProductPresentWithDifferentVariantSelectionErrorConsumer(final GraphQLProductPresentWithDifferentVariantSelectionErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // The mode is fixed at construction and read on every call: 0 selects applyValues, while
        // any other value, negative ones included, selects applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLProductPresentWithDifferentVariantSelectionError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLProductPresentWithDifferentVariantSelectionError.applyCopiedValues(impl, value);
            }
        }
    }

}
