package app.builder;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;
import io.zalsavan.rmf.base.client.oauth2.TokenStorage;

import java.util.function.UnaryOperator;

/**
 * Kind 0 sets the anonymous refresh flow (clientId and clientSecret carry the anonymous and the
 * refresh token endpoints, the last value is the {@link TokenStorage}); any other kind sets the
 * customer password flow (email, password, and the token endpoint as a {@code String}).
 */
public final class TokenStorageStep implements UnaryOperator {
    /**
     * 0 requires tokenStorage to be a TokenStorage; any other value requires a String, and the
     * wrong type throws ClassCastException in apply.
     */
    public final int kind;
public final ClientCredentials credentials;
public final String clientId;
public final String clientSecret;
/**
 * Typed Object so one field can carry either type; null passes both casts.
 */
public final Object tokenStorage;

    public TokenStorageStep(ClientCredentials credentials, String clientId, String clientSecret, Object tokenStorage, int kind) {
        this.kind = kind;
        this.credentials = credentials;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.tokenStorage = tokenStorage;
    }
    @Override
    public final Object apply(final Object clientBuilder) {switch (this.kind){
    case 0:
    return ((ClientBuilder) clientBuilder).withAnonymousRefreshFlow(this.credentials, this.clientId, this.clientSecret, (TokenStorage) this.tokenStorage);
    default:
    return ((ClientBuilder) clientBuilder).withGlobalCustomerPasswordFlow(this.credentials, this.clientId, this.clientSecret, (String) this.tokenStorage);

}
    }
}
