package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;
import io.zalsavan.rmf.base.client.oauth2.TokenStorage;

import java.util.function.UnaryOperator;

/** The last value is a {@link TokenStorage} for kind 0 and a {@code String} otherwise */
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
    return ApiRootBuilder.c(this.credentials, this.clientId, this.clientSecret, (TokenStorage) this.tokenStorage, (ClientBuilder) clientBuilder);
    default:
    return ApiRootBuilder.c1(this.credentials, this.clientId, this.clientSecret, (String) this.tokenStorage, (ClientBuilder) clientBuilder);

}
    }
}
