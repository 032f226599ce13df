/*
 * Implements a Failsafe CheckedBiPredicate over a result and a failure. It casts them to
 * ApiHttpResponse and Throwable and passes them to OAuthMiddlewareImpl.shouldRefreshToken for kind
 * 0, or to shouldRetry for any other kind.
 */
package io.zalsavan.rmf.base.client.http;

import dev.failsafe.function.CheckedBiPredicate;

import io.zalsavan.rmf.base.client.ApiHttpResponse;

public final class ResponseErrorPredicate implements CheckedBiPredicate {
    // selects the call made by the switch below
    public final int kind;

    public ResponseErrorPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj, Object error) {
        // A null argument passes the casts unchanged, so how it is treated is up to the called
        // method.
        switch (this.kind) {
            case 0:
                return OAuthMiddlewareImpl.shouldRefreshToken((ApiHttpResponse) obj, (Throwable) error);
            default:
                return OAuthMiddlewareImpl.shouldRetry((ApiHttpResponse) obj, (Throwable) error);
        }
    }
}
