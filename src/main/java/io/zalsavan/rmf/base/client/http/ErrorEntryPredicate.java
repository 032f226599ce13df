/*
 * Tests map entries against one fixed Throwable through InternalLoggerMiddlewareImpl, using
 * matchesErrorType for kind 0 and matchesErrorCause for any other kind.
 */
package io.zalsavan.rmf.base.client.http;

import java.util.Map;
import java.util.function.Predicate;

public final class ErrorEntryPredicate implements Predicate {
    // selects the call made by the switch below
    public final int kind;
    /**
     * The same error is compared with every entry tested, so one instance can serve as the filter
     * over a whole stream of entries.
     */
    public final Throwable error;

    public ErrorEntryPredicate(Throwable error, int kind) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return InternalLoggerMiddlewareImpl.matchesErrorType(this.error, (Map.Entry) obj);
            default:
                return InternalLoggerMiddlewareImpl.matchesErrorCause(this.error, (Map.Entry) obj);
        }
    }
}
