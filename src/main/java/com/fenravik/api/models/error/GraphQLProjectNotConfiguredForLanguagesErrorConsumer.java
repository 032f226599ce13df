/*
 * Forwards maps given to accept, along with the held
 * GraphQLProjectNotConfiguredForLanguagesErrorImpl, to one of two static
 * GraphQLProjectNotConfiguredForLanguagesError helpers according to mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLProjectNotConfiguredForLanguagesErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLProjectNotConfiguredForLanguagesErrorImpl impl;


    public GraphQLProjectNotConfiguredForLanguagesErrorConsumer(final GraphQLProjectNotConfiguredForLanguagesErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode 0 calls applyValues; the default branch makes every other mode call
        // applyCopiedValues, and the final field keeps the choice fixed.
        switch (mode) {
            case 0:{
                GraphQLProjectNotConfiguredForLanguagesError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLProjectNotConfiguredForLanguagesError.applyCopiedValues(impl, value);
            }
        }
    }

}
