/*
 * Holds one response and on get returns one of four values from InternalLoggerMiddlewareImpl:
 * describeResponse (0), describeResponseHeaders (1), describeResponseBody (2), or
 * describeResponseStatus for any other kind.
 */
package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.ApiHttpResponse;

import java.util.function.Supplier;

public final class ResponseInfoSupplier implements Supplier {
    // selects the call made by the switch below
    public final int kind;
    /**
     * Read only inside get, and each get computes its value again rather than caching it.
     */
    public final ApiHttpResponse response;

    public ResponseInfoSupplier(ApiHttpResponse response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return InternalLoggerMiddlewareImpl.describeResponse(this.response);
            case 1:
                return InternalLoggerMiddlewareImpl.describeResponseHeaders(this.response);
            case 2:
                return InternalLoggerMiddlewareImpl.describeResponseBody(this.response);
            default:
                return InternalLoggerMiddlewareImpl.describeResponseStatus(this.response);
        }
    }
}
