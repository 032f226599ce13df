/*
 * Holds one Failsafe attempt event and, on each get, returns either the event's field c unchanged
 * (kind 0) or the text OAuthMiddlewareImpl.attemptMessage builds from it (any other kind).
 */
package io.zalsavan.rmf.base.client.http;

import dev.failsafe.event.ExecutionAttemptedEvent;

import java.util.function.Supplier;

public final class AttemptedEventSupplier implements Supplier {
    // selects the call made by the switch below
    public final int kind;
    public final ExecutionAttemptedEvent event;

    public AttemptedEventSupplier(ExecutionAttemptedEvent event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object get() {
        // Nothing is read or built until get is called, and each call does the work again.
        switch (this.kind) {
            case 0:
                return this.event.c;
            default:
                return OAuthMiddlewareImpl.attemptMessage(this.event);
        }
    }
}
