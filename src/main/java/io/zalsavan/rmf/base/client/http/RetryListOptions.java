/*
 * Applies one list to a Failsafe retry-policy builder through one of four static methods chosen by
 * kind, and returns the builder the method gives back. RetryPolicyBuilder handles kinds 0 and 1
 * with applyStatusCodeRetries and applyExceptionRetries. RetryRequestMiddleware handles kind 2 and
 * every other value with its applyRequest counterparts.
 */
package io.zalsavan.rmf.base.client.http;

import java.util.List;

public final class RetryListOptions implements FailsafeRetryPolicyBuilderOptions {
    // selects the call made by the switch below
    public final int kind;
    /**
     * A raw List whose element types are checked only by the called method. The reference is kept
     * as given, so later changes to the list are seen on the next apply.
     */
    public final List list;

    public RetryListOptions(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final dev.failsafe.RetryPolicyBuilder apply(dev.failsafe.RetryPolicyBuilder retryPolicyBuilder) {
        switch (this.kind) {
            case 0:
                return RetryPolicyBuilder.applyStatusCodeRetries(this.list, retryPolicyBuilder);
            case 1:
                return RetryPolicyBuilder.applyExceptionRetries(this.list, retryPolicyBuilder);
            case 2:
                return RetryRequestMiddleware.applyRequestStatusCodeRetries(this.list, retryPolicyBuilder);
            default:
                return RetryRequestMiddleware.applyRequestExceptionRetries(this.list, retryPolicyBuilder);
        }
    }
}
