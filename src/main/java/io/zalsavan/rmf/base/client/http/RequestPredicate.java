/*
 * Tests an ApiHttpRequest with one of two static checks:
 * NotFoundExceptionMiddlewareImpl.isHandledRequest for kind 0, and
 * RequestPolicyBuilder.matchesRequest for any other kind. With no state beyond kind, instances
 * with the same kind behave alike.
 */
package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.ApiHttpRequest;

import java.util.function.Predicate;

public final class RequestPredicate implements Predicate {
    // selects the call made by the switch below
    public final int kind;

    public RequestPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return NotFoundExceptionMiddlewareImpl.isHandledRequest((ApiHttpRequest) obj);
            default:
                return RequestPolicyBuilder.matchesRequest((ApiHttpRequest) obj);
        }
    }
}
