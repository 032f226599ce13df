/*
 * Packs a request and a handler function into a Failsafe CheckedSupplier so that a policy executor
 * can run the call. On get, kind picks the static method that runs it: 0
 * PolicyMiddlewareImpl.executeNext, 1 QueueMiddleware.executeQueued, 2
 * RequestPolicyMiddlewareImpl.executeWithPolicy, and any other value
 * RetryMiddleware.executeWithRetry.
 */
package io.zalsavan.rmf.base.client.http;

import dev.failsafe.function.CheckedSupplier;

import io.zalsavan.rmf.base.client.ApiHttpRequest;

import java.util.function.Function;

public final class FunctionRetrySupplier implements CheckedSupplier {
    // selects the call made by the switch below
    public final int kind;
    public final Function function;
    /**
     * Fixed at construction, so if an executor calls get more than once, each run receives the
     * same request object and function.
     */
    public final ApiHttpRequest request;

    public FunctionRetrySupplier(Function function, ApiHttpRequest request, int kind) {
        this.kind = kind;
        this.function = function;
        this.request = request;
    }

    @Override
    public final Object get() {
        // Every case passes the request first and the function second, and returns the result
        // unchanged.
        switch (this.kind) {
            case 0:
                return PolicyMiddlewareImpl.executeNext(this.request, this.function);
            case 1:
                return QueueMiddleware.executeQueued(this.request, this.function);
            case 2:
                return RequestPolicyMiddlewareImpl.executeWithPolicy(this.request, this.function);
            default:
                return RetryMiddleware.executeWithRetry(this.request, this.function);
        }
    }
}
