/*
 * Each call first asks the token supplier for a token and hands next a copy of the request that
 * carries it. The first response passes through unless its status is 401, which triggers
 * refreshToken and a second call to next. That second response is returned whatever its status.
 */
package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.ApiHttpHeaders;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiHttpResponse;
import io.zalsavan.rmf.base.client.oauth2.RefreshableTokenSupplier;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Adds "Authorization: Bearer <token>" to each request. After a 401 it fetches a new token once and
 * sends the request again.
 */
public class OAuthMiddleware implements Middleware {
    /**
     * This supplier provides both the token for the first try and the refreshed token for the
     * retry.
     */
    private final RefreshableTokenSupplier tokenSupplier;

    public OAuthMiddleware(final RefreshableTokenSupplier tokenSupplier) {
        this.tokenSupplier = tokenSupplier;
    }

    @Override
    public CompletableFuture<ApiHttpResponse<byte[]>> invoke(final ApiHttpRequest request,
            final Function<ApiHttpRequest, CompletableFuture<ApiHttpResponse<byte[]>>> next) {
        // If getToken fails, the returned future fails and next is never called, because
        // thenCompose skips its function on exceptional completion.
        return tokenSupplier.getToken()
                .thenCompose(token -> next.apply(authorized(request, token.getAccessToken())))
                .thenCompose(response -> {
                    // Only a status of exactly 401 leads to a refresh; 403 and every other status
                    // reach the caller unchanged.
                    if (response.getStatusCode() != 401) {
                        return CompletableFuture.completedFuture(response);
                    }
                    // A second 401 is not retried, so at most two calls reach next per request.
                    return tokenSupplier.refreshToken()
                            .thenCompose(token -> next.apply(authorized(request, token.getAccessToken())));
                });
    }

    private static ApiHttpRequest authorized(final ApiHttpRequest request, final String accessToken) {
        return request.withHeader(ApiHttpHeaders.AUTHORIZATION, "Bearer " + accessToken);
    }
}
