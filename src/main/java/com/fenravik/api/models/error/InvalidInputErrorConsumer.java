/*
 * Applies each map given to accept to the held InvalidInputErrorImpl by calling a static
 * InvalidInputError helper picked by mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class InvalidInputErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final InvalidInputErrorImpl impl;


    public InvalidInputErrorConsumer(final InvalidInputErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Only mode 0 uses applyValues; all other modes reach applyCopiedValues through the
        // default branch.
        switch (mode) {
            case 0:{
                InvalidInputError.applyValues(impl, value);
            }
            break;
            default:{
                InvalidInputError.applyCopiedValues(impl, value);
            }
        }
    }

}
