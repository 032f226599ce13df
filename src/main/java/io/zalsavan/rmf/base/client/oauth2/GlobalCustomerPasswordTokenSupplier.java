/*
 * Each getToken call sends a new password-grant request through requestToken. Nothing is cached
 * here, so keeping the token is left to a wrapper such as TokenStorageSupplier.
 */
package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.AuthenticationToken;
import io.zalsavan.rmf.base.client.VrapHttpClient;

import java.util.concurrent.CompletableFuture;

/**
 * Password grant: a token for one customer, signed in with email and password.
 */
public class GlobalCustomerPasswordTokenSupplier extends BaseAuthTokenSupplier {
    private final String email;
    private final String password;

    public GlobalCustomerPasswordTokenSupplier(final ClientCredentials credentials, final String email,
            final String password, final String tokenEndpoint, final VrapHttpClient vrapHttpClient) {
        super(credentials, tokenEndpoint, vrapHttpClient);
        this.email = email;
        this.password = password;
    }

    @Override
    public CompletableFuture<AuthenticationToken> getToken() {
        return requestToken(withScope("grant_type=password&username=" + encode(email) + "&password=" + encode(password)));
    }
}
