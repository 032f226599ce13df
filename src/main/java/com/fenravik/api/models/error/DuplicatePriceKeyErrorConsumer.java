/*
 * Passes each map given to accept, together with the held DuplicatePriceKeyErrorImpl, to one of
 * two static DuplicatePriceKeyError helpers chosen by mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class DuplicatePriceKeyErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final DuplicatePriceKeyErrorImpl impl;


    public DuplicatePriceKeyErrorConsumer(final DuplicatePriceKeyErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Only 0 selects applyValues; all other modes, negative ones included, fall to the default
        // branch and applyCopiedValues.
        switch (mode) {
            case 0:{
                DuplicatePriceKeyError.applyValues(impl, value);
            }
            break;
            default:{
                DuplicatePriceKeyError.applyCopiedValues(impl, value);
            }
        }
    }

}
