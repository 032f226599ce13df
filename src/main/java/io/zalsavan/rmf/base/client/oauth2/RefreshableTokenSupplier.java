package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.AuthenticationToken;

import java.util.concurrent.CompletableFuture;

/**
 * A token supplier that can drop its token and fetch a new one, as after a 401 response.
 */
public interface RefreshableTokenSupplier extends TokenSupplier {
    CompletableFuture<AuthenticationToken> refreshToken();
}
