/*
 * Adapts the static DuplicateFieldWithConflictingResourceError helpers to the Consumer interface,
 * so a map of values can be handed to one held Impl instance through accept.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class DuplicateFieldWithConflictingResourceErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final DuplicateFieldWithConflictingResourceErrorImpl impl;


    public DuplicateFieldWithConflictingResourceErrorConsumer(final DuplicateFieldWithConflictingResourceErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode is final, so each instance always takes one branch: 0 picks applyValues, any other
        // number applyCopiedValues.
        switch (mode) {
            case 0:{
                DuplicateFieldWithConflictingResourceError.applyValues(impl, value);
            }
            break;
            default:{
                DuplicateFieldWithConflictingResourceError.applyCopiedValues(impl, value);
            }
        }
    }

}
