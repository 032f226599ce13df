/*
 * Feeds each map received by accept into the held GraphQLInvalidCredentialsErrorImpl via a static
 * GraphQLInvalidCredentialsError helper selected by an int mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLInvalidCredentialsErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLInvalidCredentialsErrorImpl impl;


    public GraphQLInvalidCredentialsErrorConsumer(final GraphQLInvalidCredentialsErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Both fields are final, so the branch never varies per instance: 0 for applyValues, else
        // applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLInvalidCredentialsError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLInvalidCredentialsError.applyCopiedValues(impl, value);
            }
        }
    }

}
