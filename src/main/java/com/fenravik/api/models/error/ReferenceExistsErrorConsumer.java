/*
 * Passes every map given to accept, together with the held ReferenceExistsErrorImpl, to a static
 * ReferenceExistsError helper chosen by mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class ReferenceExistsErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final ReferenceExistsErrorImpl impl;


    public ReferenceExistsErrorConsumer(final ReferenceExistsErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // 0 routes to applyValues; any nonzero mode, negative or large, routes to
        // applyCopiedValues.
        switch (mode) {
            case 0:{
                ReferenceExistsError.applyValues(impl, value);
            }
            break;
            default:{
                ReferenceExistsError.applyCopiedValues(impl, value);
            }
        }
    }

}
