package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.AuthenticationToken;
import io.zalsavan.rmf.base.client.VrapHttpClient;

import java.util.concurrent.CompletableFuture;

/**
 * Refresh token grant with the refresh token of the stored token. Without one it fails at once.
 * The new token keeps the old refresh token when the answer carries none.
 */
public class RefreshFlowTokenSupplier extends BaseAuthTokenSupplier {
    private final TokenStorage tokenStorage;

    public RefreshFlowTokenSupplier(final ClientCredentials credentials, final String tokenEndpoint,
            final TokenStorage tokenStorage, final VrapHttpClient vrapHttpClient) {
        super(credentials, tokenEndpoint, vrapHttpClient);
        this.tokenStorage = tokenStorage;
    }

    @Override
    public CompletableFuture<AuthenticationToken> getToken() {
        AuthenticationToken stored = tokenStorage.getToken();
        if (stored == null || stored.getRefreshToken() == null) {
            return CompletableFuture.failedFuture(new IllegalStateException("no refresh token stored"));
        }
        return requestToken("grant_type=refresh_token&refresh_token=" + encode(stored.getRefreshToken()))
                .thenApply(token -> {
                    if (token.getRefreshToken() == null) {
                        token.setRefreshToken(stored.getRefreshToken());
                    }
                    return token;
                });
    }
}
