/*
 * Adapts static ReferencedResourceNotFoundError helpers to Consumer, applying each given map of
 * values to one held ReferencedResourceNotFoundErrorImpl.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class ReferencedResourceNotFoundErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final ReferencedResourceNotFoundErrorImpl impl;


    public ReferencedResourceNotFoundErrorConsumer(final ReferencedResourceNotFoundErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // The final mode keeps one branch per instance: 0 calls applyValues, any other value,
        // negative or large, calls applyCopiedValues.
        switch (mode) {
            case 0:{
                ReferencedResourceNotFoundError.applyValues(impl, value);
            }
            break;
            default:{
                ReferencedResourceNotFoundError.applyCopiedValues(impl, value);
            }
        }
    }

}
