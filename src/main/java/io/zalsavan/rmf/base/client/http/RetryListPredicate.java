/*
 * Tests a Failsafe result and failure pair against a fixed list, casting them to ApiHttpResponse
 * and Throwable. It uses RetryPolicyBuilder.matchesRetryRules for kind 0 and
 * RetryRequestMiddleware.shouldRetryRequest for any other kind.
 */
package io.zalsavan.rmf.base.client.http;

import dev.failsafe.function.CheckedBiPredicate;

import io.zalsavan.rmf.base.client.ApiHttpResponse;

import java.util.List;

public final class RetryListPredicate implements CheckedBiPredicate {
    // selects the call made by the switch below
    public final int kind;
    /**
     * The same list reference is passed on every test call.
     */
    public final List list;

    public RetryListPredicate(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final boolean test(Object obj, Object error) {
        switch (this.kind) {
            case 0:
                return RetryPolicyBuilder.matchesRetryRules(this.list, (ApiHttpResponse) obj, (Throwable) error);
            default:
                return RetryRequestMiddleware.shouldRetryRequest(this.list, (ApiHttpResponse) obj, (Throwable) error);
        }
    }
}
