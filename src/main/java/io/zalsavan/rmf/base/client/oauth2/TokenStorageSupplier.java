/*
 * getToken returns the stored token unless it is null or expired, and otherwise falls back to
 * refreshToken. refreshToken always calls the wrapped supplier and overwrites storage with the
 * result. No lock is held, so concurrent callers that find no valid token may each fetch one.
 */
package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.AuthenticationToken;

import java.util.concurrent.CompletableFuture;

/**
 * Answers with the stored token while it has not expired; otherwise fetches one from the wrapped
 * supplier and stores it.
 */
public class TokenStorageSupplier implements RefreshableTokenSupplier {
    private final TokenStorage tokenStorage;
    private final TokenSupplier supplier;

    public TokenStorageSupplier(final TokenStorage tokenStorage, final TokenSupplier supplier) {
        this.tokenStorage = tokenStorage;
        this.supplier = supplier;
    }

    @Override
    public CompletableFuture<AuthenticationToken> getToken() {
        AuthenticationToken token = tokenStorage.getToken();
        if (token != null && !token.isExpired()) {
            return CompletableFuture.completedFuture(token);
        }
        return refreshToken();
    }

    @Override
    public CompletableFuture<AuthenticationToken> refreshToken() {
        // Storage is written only when the fetch succeeds; a failed fetch leaves the previous
        // token in place.
        return supplier.getToken().thenApply(token -> {
            tokenStorage.setToken(token);
            return token;
        });
    }
}
