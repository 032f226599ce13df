/*
 * Wraps a QueryTimedOutErrorImpl and a mode so that accept forwards each map, with that Impl, to a
 * static QueryTimedOutError helper.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class QueryTimedOutErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final QueryTimedOutErrorImpl impl;


    public QueryTimedOutErrorConsumer(final QueryTimedOutErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 means applyValues; every other mode, negative ones included, means
        // applyCopiedValues.
        switch (mode) {
            case 0:{
                QueryTimedOutError.applyValues(impl, value);
            }
            break;
            default:{
                QueryTimedOutError.applyCopiedValues(impl, value);
            }
        }
    }

}
