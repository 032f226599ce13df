/*
 * Applies value maps to one held QueryComplexityLimitExceededErrorImpl through Consumer,
 * delegating to static QueryComplexityLimitExceededError helpers picked by mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class QueryComplexityLimitExceededErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final QueryComplexityLimitExceededErrorImpl impl;


    public QueryComplexityLimitExceededErrorConsumer(final QueryComplexityLimitExceededErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Both fields are final, so each instance always makes the same choice: mode 0 gives
        // applyValues, any other mode applyCopiedValues.
        switch (mode) {
            case 0:{
                QueryComplexityLimitExceededError.applyValues(impl, value);
            }
            break;
            default:{
                QueryComplexityLimitExceededError.applyCopiedValues(impl, value);
            }
        }
    }

}
