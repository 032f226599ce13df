/*
 * Forwards each map given to accept, with the held
 * GraphQLOverlappingStandalonePriceValidityErrorImpl, to a static
 * GraphQLOverlappingStandalonePriceValidityError helper chosen by the mode set at construction.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLOverlappingStandalonePriceValidityErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLOverlappingStandalonePriceValidityErrorImpl impl;


    public GraphQLOverlappingStandalonePriceValidityErrorConsumer(final GraphQLOverlappingStandalonePriceValidityErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 picks applyValues; any nonzero mode, including negative ones, falls to the
        // default branch and picks applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLOverlappingStandalonePriceValidityError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLOverlappingStandalonePriceValidityError.applyCopiedValues(impl, value);
            }
        }
    }

}
