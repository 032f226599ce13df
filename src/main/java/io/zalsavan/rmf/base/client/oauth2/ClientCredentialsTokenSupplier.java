package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.AuthenticationToken;
import io.zalsavan.rmf.base.client.VrapHttpClient;

import java.util.concurrent.CompletableFuture;

/**
 * Client credentials grant: a token for the API client itself. The anonymous session endpoint
 * takes the same grant and answers with a token of a new anonymous session.
 */
public class ClientCredentialsTokenSupplier extends BaseAuthTokenSupplier {

    public ClientCredentialsTokenSupplier(final ClientCredentials credentials, final String tokenEndpoint,
            final VrapHttpClient vrapHttpClient) {
        super(credentials, tokenEndpoint, vrapHttpClient);
    }

    @Override
    public CompletableFuture<AuthenticationToken> getToken() {
        return requestToken(withScope("grant_type=client_credentials"));
    }
}
