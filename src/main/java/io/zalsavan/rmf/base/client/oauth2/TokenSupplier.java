package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.AuthenticationToken;

import java.util.concurrent.CompletableFuture;

/**
 * Supplies the token the requests are authorized with.
 */
public interface TokenSupplier extends AutoCloseable {
    CompletableFuture<AuthenticationToken> getToken();

    @Override
    default void close() {
    }
}
