/*
 * Wraps an InvalidFieldErrorImpl and a mode as a Consumer of maps, passing each map to a static
 * InvalidFieldError helper.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class InvalidFieldErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final InvalidFieldErrorImpl impl;


    public InvalidFieldErrorConsumer(final InvalidFieldErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // 0 chooses applyValues; every other mode, negative or large, chooses applyCopiedValues.
        switch (mode) {
            case 0:{
                InvalidFieldError.applyValues(impl, value);
            }
            break;
            default:{
                InvalidFieldError.applyCopiedValues(impl, value);
            }
        }
    }

}
