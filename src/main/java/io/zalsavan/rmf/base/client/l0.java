/*
 * Consumes each value by passing it unchanged to ContextApiHttpClientImpl.c2.
 */
package io.zalsavan.rmf.base.client;

import java.util.function.Consumer;

public final class l0 implements Consumer {
    @Override
    public final void accept(Object value) {
        ContextApiHttpClientImpl.c2(value);
    }
}
