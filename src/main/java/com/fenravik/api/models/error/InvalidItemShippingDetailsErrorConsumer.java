/*
 * Adapts static InvalidItemShippingDetailsError helpers to Consumer so a map of values can be
 * applied to one held InvalidItemShippingDetailsErrorImpl.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class InvalidItemShippingDetailsErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final InvalidItemShippingDetailsErrorImpl impl;


    public InvalidItemShippingDetailsErrorConsumer(final InvalidItemShippingDetailsErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode is final, so one instance always takes one branch: 0 for applyValues, anything else
        // for applyCopiedValues.
        switch (mode) {
            case 0:{
                InvalidItemShippingDetailsError.applyValues(impl, value);
            }
            break;
            default:{
                InvalidItemShippingDetailsError.applyCopiedValues(impl, value);
            }
        }
    }

}
