/*
 * Turns an InvalidOperationErrorImpl and a mode into a Consumer of maps, delegating each accepted
 * map to a static InvalidOperationError helper.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class InvalidOperationErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final InvalidOperationErrorImpl impl;


    public InvalidOperationErrorConsumer(final InvalidOperationErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // 0 selects applyValues and every other mode selects applyCopiedValues; the choice is
        // fixed once constructed.
        switch (mode) {
            case 0:{
                InvalidOperationError.applyValues(impl, value);
            }
            break;
            default:{
                InvalidOperationError.applyCopiedValues(impl, value);
            }
        }
    }

}
