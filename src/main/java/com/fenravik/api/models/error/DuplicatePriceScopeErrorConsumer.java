/*
 * Wraps a DuplicatePriceScopeErrorImpl and an int mode as a Consumer of maps; accept forwards the
 * map and the Impl to a static DuplicatePriceScopeError helper.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class DuplicatePriceScopeErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final DuplicatePriceScopeErrorImpl impl;


    public DuplicatePriceScopeErrorConsumer(final DuplicatePriceScopeErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 routes to applyValues, and every nonzero mode routes to applyCopiedValues.
        switch (mode) {
            case 0:{
                DuplicatePriceScopeError.applyValues(impl, value);
            }
            break;
            default:{
                DuplicatePriceScopeError.applyCopiedValues(impl, value);
            }
        }
    }

}
