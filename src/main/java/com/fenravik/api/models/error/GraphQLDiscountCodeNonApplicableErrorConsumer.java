/*
 * Adapts the static GraphQLDiscountCodeNonApplicableError helpers to Consumer, applying each given
 * map of values to one held GraphQLDiscountCodeNonApplicableErrorImpl.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLDiscountCodeNonApplicableErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLDiscountCodeNonApplicableErrorImpl impl;


    public GraphQLDiscountCodeNonApplicableErrorConsumer(final GraphQLDiscountCodeNonApplicableErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 calls applyValues; since the switch has only case 0 and default, every nonzero
        // mode calls applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLDiscountCodeNonApplicableError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLDiscountCodeNonApplicableError.applyCopiedValues(impl, value);
            }
        }
    }

}
