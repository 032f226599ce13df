/*
 * Passes a Failsafe attempt event to one of two static handlers, together with an object fixed at
 * construction. A kind of 0 sends it to OAuthMiddlewareImpl.onFailedAttempt, and any other kind
 * sends it to RetryMiddleware.onRetryAttempt.
 */
package io.zalsavan.rmf.base.client.http;

import dev.failsafe.event.EventListener;
import dev.failsafe.event.ExecutionAttemptedEvent;

public final class AttemptedEventListener implements EventListener {
    // selects the call made by the switch below
    public final int kind;
    /**
     * Must be an OAuthMiddlewareImpl when kind is 0 and a RetryMiddleware otherwise. The cast
     * happens only inside accept, so a mismatch throws ClassCastException when an event arrives,
     * not at construction.
     */
    public final Object target;

    public AttemptedEventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // dev.failsafe.event.EventListener
    public final void accept(Object obj) {
        // Any kind other than 0, negatives included, goes to the retry handler.
        switch (this.kind) {
            case 0:
                OAuthMiddlewareImpl.onFailedAttempt((OAuthMiddlewareImpl) this.target, (ExecutionAttemptedEvent) obj);
                return;
            default:
                RetryMiddleware.onRetryAttempt((RetryMiddleware) this.target, (ExecutionAttemptedEvent) obj);
                return;
        }
    }
}
