/*
 * Fits three unrelated calls into java.util.function.Function, with the meaning of target set by
 * kind. For kind 0, target is an HttpHandler whose execute runs on the applied request. For kind
 * 1, target is the request and the applied value is its response, and both go to
 * HttpHandler.mapResponse. For any other kind, target is a Failsafe Scheduler that is combined
 * with a map entry by RequestPolicyMiddlewareImpl.createExecutor.
 */
package io.zalsavan.rmf.base.client.http;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiHttpResponse;

import java.util.Map;
import java.util.function.Function;

public final class HttpHandlerFunction implements Function {
    // selects the call made by the switch below
    public final int kind;
    /**
     * Cast separately in each case, so a target of the wrong type for its kind fails only when
     * apply runs.
     */
    public final Object target;

    public HttpHandlerFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((HttpHandler) this.target).execute((ApiHttpRequest) obj);
            case 1:
                return HttpHandler.mapResponse((ApiHttpRequest) this.target, (ApiHttpResponse) obj);
            default:
                return RequestPolicyMiddlewareImpl.createExecutor((Scheduler) this.target, (Map.Entry) obj);
        }
    }
}
