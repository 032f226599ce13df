/*
 * Sends each map entry it receives to one of two static logging routines of
 * InternalLoggerMiddlewareImpl, along with a fixed middleware and logger. Kind 0 uses logEntry and
 * any other kind uses logResponseEntry; accept returns nothing, so all its effect lies in those
 * calls.
 */
package io.zalsavan.rmf.base.client.http;

import java.util.Map;
import java.util.function.Consumer;

public final class LogEntryConsumer implements Consumer {
    // selects the call made by the switch below
    public final int kind;
    public final InternalLoggerMiddlewareImpl middleware;
    /**
     * The middleware and this logger are passed unchanged on every accept, so one instance can be
     * given to forEach over all of a map's entries.
     */
    public final InternalLogger logger;

    public LogEntryConsumer(InternalLoggerMiddlewareImpl middleware, InternalLogger logger, int kind) {
        this.kind = kind;
        this.middleware = middleware;
        this.logger = logger;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                InternalLoggerMiddlewareImpl.logEntry(this.middleware, this.logger, (Map.Entry) obj);
                return;
            default:
                InternalLoggerMiddlewareImpl.logResponseEntry(this.middleware, this.logger, (Map.Entry) obj);
                return;
        }
    }
}
