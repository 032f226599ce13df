/*
 * Feeds a map of values into one held DuplicateFieldErrorImpl, with an int mode fixed at
 * construction choosing which static DuplicateFieldError helper receives the map.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class DuplicateFieldErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final DuplicateFieldErrorImpl impl;


    public DuplicateFieldErrorConsumer(final DuplicateFieldErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 goes to applyValues; every other value, negative ones included, goes to
        // applyCopiedValues.
        switch (mode) {
            case 0:{
                DuplicateFieldError.applyValues(impl, value);
            }
            break;
            default:{
                DuplicateFieldError.applyCopiedValues(impl, value);
            }
        }
    }

}
