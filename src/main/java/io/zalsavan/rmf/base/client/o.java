/*
 * Supplies a value from a stored int and one of two object types, and the constructor used fixes
 * the variant. The Duration constructor sets 0, so get() calls ClientBuilder.e0; the
 * ExecutionAttemptedEvent constructor sets 1, so get() calls RetryPolicyBuilder.l.
 */
package io.zalsavan.rmf.base.client;

import dev.failsafe.event.ExecutionAttemptedEvent;

import io.zalsavan.rmf.base.client.http.RetryPolicyBuilder;

import java.time.Duration;
import java.util.function.Supplier;

public final class o implements Supplier {
    public final int b;
    // selects the call that get() delegates to
    public final int a;
    /**
     * Holds either a Duration or an ExecutionAttemptedEvent; a records which one, so the cast in
     * get() matches the constructor that ran.
     */
    public final Object c;

    public o(final int attempts, final Duration source) {
        this.a = 0;
        this.b = attempts;
        this.c = source;
    }

    public o(final ExecutionAttemptedEvent source, final int attempts) {
        this.a = 1;
        this.c = source;
        this.b = attempts;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                return ClientBuilder.e0(this.b, (Duration)this.c);

            default:
                return RetryPolicyBuilder.l((ExecutionAttemptedEvent)this.c, this.b);
        }
    }
}
