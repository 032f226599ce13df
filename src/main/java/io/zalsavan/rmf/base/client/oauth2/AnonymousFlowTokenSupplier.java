package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.AuthenticationToken;

import java.util.concurrent.CompletableFuture;

/**
 * Keeps one anonymous session: refreshes the stored session's token, and starts a new anonymous
 * session when there is none or the refresh fails.
 */
public class AnonymousFlowTokenSupplier implements TokenSupplier {
    private final TokenSupplier anonymousTokenSupplier;
    private final TokenSupplier refreshFlowTokenSupplier;

    public AnonymousFlowTokenSupplier(final TokenSupplier anonymousTokenSupplier,
            final TokenSupplier refreshFlowTokenSupplier) {
        this.anonymousTokenSupplier = anonymousTokenSupplier;
        this.refreshFlowTokenSupplier = refreshFlowTokenSupplier;
    }

    @Override
    public CompletableFuture<AuthenticationToken> getToken() {
        return refreshFlowTokenSupplier.getToken()
                .handle((token, error) -> error == null ? CompletableFuture.completedFuture(token)
                        : anonymousTokenSupplier.getToken())
                .thenCompose(future -> future);
    }
}
