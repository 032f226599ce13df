/*
 * Maps an object, cast to a map entry, in one of five ways chosen by kind. Kinds 0, 3 and every
 * other value delegate to static mappers in InternalLoggerMiddlewareImpl, RetryMiddleware and
 * RetryPolicyBuilder. Kinds 1 and 2 return the entry's own value, typed as Level or
 * FailsafeExecutor.
 */
package io.zalsavan.rmf.base.client.http;

import dev.failsafe.FailsafeExecutor;

import java.util.Map;
import java.util.function.Function;

import org.slf4j.event.Level;

public final class EntryValueFunction implements Function {
    // selects the call made by the switch below
    public final int kind;

    public EntryValueFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return InternalLoggerMiddlewareImpl.mapLoggerEntry((Map.Entry) obj);
            case 1:
                // The cast only checks the type: a null value comes back as null, and a value of
                // another type throws ClassCastException.
                return (Level) ((Map.Entry) obj).getValue();
            case 2:
                return (FailsafeExecutor) ((Map.Entry) obj).getValue();
            case 3:
                return RetryMiddleware.mapRetryEntry((Map.Entry) obj);
            default:
                // Any kind above 3 or below 0 lands here.
                return RetryPolicyBuilder.mapPolicyEntry((Map.Entry) obj);
        }
    }
}
