/*
 * Implements nine interfaces, covering Failsafe callbacks, builder option hooks and log
 * formatters, and forwards each call to a static method elsewhere. Kind is the only state. It
 * steers accept and the BulkheadBuilder and TimeoutBuilder overloads of apply, while c, d, both
 * format methods and the retry-policy overload of apply ignore it. The listed cases do not
 * overlap: 4 to 7 for events, 9 for timeouts, and 10, 11 and 13 for bulkheads. Each switch's
 * default takes every other value, so an instance is only meaningful through the interface it was
 * made for.
 */
package io.zalsavan.rmf.base.client.http;

import dev.failsafe.BulkheadBuilder;
import dev.failsafe.ExecutionContext;
import dev.failsafe.TimeoutBuilder;
import dev.failsafe.event.CircuitBreakerStateChangedEvent;
import dev.failsafe.event.EventListener;
import dev.failsafe.event.ExecutionAttemptedEvent;
import dev.failsafe.event.ExecutionCompletedEvent;
import dev.failsafe.function.CheckedFunction;
import dev.failsafe.function.CheckedPredicate;
import dev.failsafe.function.ContextualSupplier;

import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiHttpResponse;

public final class PolicyOptionsAdapter implements ResponseLogFormatter, ErrorLogFormatter, CheckedPredicate, ContextualSupplier, EventListener, CheckedFunction, FailsafeTimeoutBuilderOptions, FailsafeConcurrencyBuilderOptions, FailsafeRetryPolicyBuilderOptions {
    // selects the call made by the switches below
    public final int kind;

    public PolicyOptionsAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Returns whatever builder the chosen PolicyBuilder or RetryPolicyBuilder method gives back;
     * any kind except 10, 11 and 13 goes to keepRetryConcurrencyOptions.
     */
    @Override
    public BulkheadBuilder apply(BulkheadBuilder bulkheadBuilder) {
        switch (this.kind) {
            case 10:
                return PolicyBuilder.keepBulkheadOptions(bulkheadBuilder);
            case 11:
                return PolicyBuilder.keepConcurrencyOptions(bulkheadBuilder);
            case 13:
                return RetryPolicyBuilder.keepRetryBulkheadOptions(bulkheadBuilder);
            default:
                return RetryPolicyBuilder.keepRetryConcurrencyOptions(bulkheadBuilder);
        }
    }

    /**
     * Kinds 4 to 6 cast the event to a circuit breaker state change, and kind 7 casts it to a
     * completed execution. Every other kind treats it as an attempted event for
     * RetryPolicyBuilder.logRetryAttempt, so an event of the wrong type for the kind throws
     * ClassCastException.
     */
    @Override // dev.failsafe.event.EventListener
    public void accept(Object obj) {
        switch (this.kind) {
            case 4:
                OAuthMiddlewareImpl.onCircuitOpen((CircuitBreakerStateChangedEvent) obj);
                return;
            case 5:
                OAuthMiddlewareImpl.onCircuitHalfOpen((CircuitBreakerStateChangedEvent) obj);
                return;
            case 6:
                OAuthMiddlewareImpl.onCircuitClosed((CircuitBreakerStateChangedEvent) obj);
                return;
            case 7:
                OAuthMiddlewareImpl.onExecutionCompleted((ExecutionCompletedEvent) obj);
                return;
            default:
                RetryPolicyBuilder.logRetryAttempt((ExecutionAttemptedEvent) obj);
                return;
        }
    }

    /**
     * Ignores kind, hands the attempted event straight to OAuthMiddlewareImpl.handleFallback and
     * returns its result.
     */
    @Override
    public Object c(ExecutionAttemptedEvent executionAttemptedEvent) {
        return OAuthMiddlewareImpl.handleFallback(executionAttemptedEvent);
    }

    /**
     * Ignores kind and returns whatever OAuthMiddlewareImpl.supplyToken gives for the execution
     * context.
     */
    @Override
    public Object d(ExecutionContext executionContext) {
        return OAuthMiddlewareImpl.supplyToken(executionContext);
    }

    /**
     * Both format overloads ignore kind and pass the request, the error or response, and the
     * duration unchanged to LogFormatter. Java picks the overload from the static type of the
     * second argument.
     */
    @Override // io.zalsavan.rmf.base.client.http.ErrorLogFormatter
    public String format(ApiHttpRequest apiHttpRequest, Throwable error, long duration) {
        return LogFormatter.formatError(apiHttpRequest, error, duration);
    }

    @Override // io.zalsavan.rmf.base.client.http.ResponseLogFormatter
    public String format(ApiHttpRequest apiHttpRequest, ApiHttpResponse apiHttpResponse, long duration) {
        return LogFormatter.formatResponse(apiHttpRequest, apiHttpResponse, duration);
    }

    /**
     * Only kind 9 uses PolicyBuilder; every other kind sends the timeout builder to
     * RetryPolicyBuilder.keepRetryTimeoutOptions.
     */
    @Override
    public TimeoutBuilder apply(TimeoutBuilder timeoutBuilder) {
        switch (this.kind) {
            case 9:
                return PolicyBuilder.keepTimeoutOptions(timeoutBuilder);
            default:
                return RetryPolicyBuilder.keepRetryTimeoutOptions(timeoutBuilder);
        }
    }

    /**
     * The parameter type is fully qualified because the simple name RetryPolicyBuilder here refers
     * to the same-package class, which receives the Failsafe builder whatever the kind.
     */
    @Override // io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions
    public dev.failsafe.RetryPolicyBuilder apply(dev.failsafe.RetryPolicyBuilder retryPolicyBuilder) {
        return RetryPolicyBuilder.keepRetryPolicyOptions(retryPolicyBuilder);
    }
}
