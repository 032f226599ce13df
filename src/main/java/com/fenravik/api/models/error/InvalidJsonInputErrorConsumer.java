/*
 * Feeds maps received by accept into the held InvalidJsonInputErrorImpl through a static
 * InvalidJsonInputError helper chosen by an int mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class InvalidJsonInputErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final InvalidJsonInputErrorImpl impl;


    public InvalidJsonInputErrorConsumer(final InvalidJsonInputErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 reaches applyValues; any other value, negatives included, reaches
        // applyCopiedValues via default.
        switch (mode) {
            case 0:{
                InvalidJsonInputError.applyValues(impl, value);
            }
            break;
            default:{
                InvalidJsonInputError.applyCopiedValues(impl, value);
            }
        }
    }

}
