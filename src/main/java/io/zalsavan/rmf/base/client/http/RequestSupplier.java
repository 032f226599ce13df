/*
 * Keeps one request and on get returns what InternalLoggerMiddlewareImpl builds from it:
 * describeRequest for kind 0, and describeRequestBody otherwise.
 */
package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.ApiHttpRequest;

import java.util.function.Supplier;

public final class RequestSupplier implements Supplier {
    // selects the call made by the switch below
    public final int kind;
    /**
     * Stored by reference and read only when get runs, so each get describes the request as it is
     * at that moment.
     */
    public final ApiHttpRequest request;

    public RequestSupplier(ApiHttpRequest request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return InternalLoggerMiddlewareImpl.describeRequest(this.request);
            default:
                return InternalLoggerMiddlewareImpl.describeRequestBody(this.request);
        }
    }
}
