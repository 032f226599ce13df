/*
 * Captures what a log line needs (middleware, request, outcome and duration) and builds the text
 * only when get is called. Kinds 0 and 1 treat the outcome as an ApiHttpResponse and call
 * formatResponseMessage or formatResponseDetails. Any other kind treats it as a Throwable for
 * formatErrorMessage.
 */
package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiHttpResponse;

import java.util.function.Supplier;

public final class ResponseTimingSupplier implements Supplier {
    // selects the call made by the switch below
    public final int kind;
    public final InternalLoggerMiddlewareImpl middleware;
    public final ApiHttpRequest request;
    /**
     * Holds either a response or an error, so it is declared as Object. The kind chosen at
     * construction must match it, or get throws ClassCastException.
     */
    public final Object result;
    /**
     * Passed unchanged to every formatter; this class does no arithmetic on it, so its unit is
     * whatever the creator measured.
     */
    public final long duration;

    public ResponseTimingSupplier(InternalLoggerMiddlewareImpl middleware, ApiHttpRequest request, Object result, long duration, int kind) {
        this.kind = kind;
        this.middleware = middleware;
        this.request = request;
        this.result = result;
        this.duration = duration;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return InternalLoggerMiddlewareImpl.formatResponseMessage(this.middleware, this.request, (ApiHttpResponse) this.result, this.duration);
            case 1:
                return InternalLoggerMiddlewareImpl.formatResponseDetails(this.middleware, this.request, (ApiHttpResponse) this.result, this.duration);
            default:
                return InternalLoggerMiddlewareImpl.formatErrorMessage(this.middleware, this.request, (Throwable) this.result, this.duration);
        }
    }
}
