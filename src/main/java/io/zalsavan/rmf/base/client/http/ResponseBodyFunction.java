/*
 * Combines a fixed response with the applied value through one of four static methods. Kinds 0 and
 * 1 expect a byte array and call InternalLoggerMiddlewareImpl's responseWithBody or
 * responseWithLoggedBody. Kind 2 and every other value pass the value uncast to
 * RetryMiddleware.mapRetryResult or RetryPolicyBuilder.mapPolicyResult.
 */
package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.ApiHttpResponse;

import java.util.function.Function;

public final class ResponseBodyFunction implements Function {
    // selects the call made by the switch below
    public final int kind;
    public final ApiHttpResponse response;

    public ResponseBodyFunction(ApiHttpResponse response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // An argument that is not a byte array throws ClassCastException here; null passes
                // the cast.
                return InternalLoggerMiddlewareImpl.responseWithBody(this.response, (byte[]) obj);
            case 1:
                return InternalLoggerMiddlewareImpl.responseWithLoggedBody(this.response, (byte[]) obj);
            case 2:
                return RetryMiddleware.mapRetryResult(this.response, obj);
            default:
                return RetryPolicyBuilder.mapPolicyResult(this.response, obj);
        }
    }
}
