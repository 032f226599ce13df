/*
 * Applies incoming value maps to one held DuplicateStandalonePriceScopeErrorImpl by delegating to
 * static DuplicateStandalonePriceScopeError helpers, picked by the mode set in the constructor.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class DuplicateStandalonePriceScopeErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final DuplicateStandalonePriceScopeErrorImpl impl;


    public DuplicateStandalonePriceScopeErrorConsumer(final DuplicateStandalonePriceScopeErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Both fields are final, so the branch is the same on every call: 0 means applyValues,
        // anything else applyCopiedValues.
        switch (mode) {
            case 0:{
                DuplicateStandalonePriceScopeError.applyValues(impl, value);
            }
            break;
            default:{
                DuplicateStandalonePriceScopeError.applyCopiedValues(impl, value);
            }
        }
    }

}
