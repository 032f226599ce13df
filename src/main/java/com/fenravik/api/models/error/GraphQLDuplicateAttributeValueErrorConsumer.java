/*
 * Applies value maps to one held GraphQLDuplicateAttributeValueErrorImpl by handing each map from
 * accept to a static GraphQLDuplicateAttributeValueError helper, picked by mode.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class GraphQLDuplicateAttributeValueErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final GraphQLDuplicateAttributeValueErrorImpl impl;


    public GraphQLDuplicateAttributeValueErrorConsumer(final GraphQLDuplicateAttributeValueErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // With mode 0 the map goes to applyValues, and with any other mode it goes to
        // applyCopiedValues; the choice cannot change after construction.
        switch (mode) {
            case 0:{
                GraphQLDuplicateAttributeValueError.applyValues(impl, value);
            }
            break;
            default:{
                GraphQLDuplicateAttributeValueError.applyCopiedValues(impl, value);
            }
        }
    }

}
