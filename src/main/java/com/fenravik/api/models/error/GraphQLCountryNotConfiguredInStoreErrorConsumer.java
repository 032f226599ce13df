/*
 * Forwards every map passed to accept, along with the held
 * GraphQLCountryNotConfiguredInStoreErrorImpl, to a static GraphQLCountryNotConfiguredInStoreError
 * helper chosen by an int mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLCountryNotConfiguredInStoreErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLCountryNotConfiguredInStoreErrorImpl impl;


    public GraphQLCountryNotConfiguredInStoreErrorConsumer(final GraphQLCountryNotConfiguredInStoreErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Mode is set once in the constructor, so each consumer always takes the same branch: 0
        // for applyValues, otherwise applyCopiedValues.
        switch (mode) {
            case 0:{
                GraphQLCountryNotConfiguredInStoreError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLCountryNotConfiguredInStoreError.applyCopiedValues(impl, value);
            }
        }
    }

}
