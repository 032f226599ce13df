/*
 * Holds a credentials object, a project key and an HTTP client. When applied to a client builder,
 * it passes all three with that builder to ApiRootBuilder.i0 for kind 0, or to L0 for any other
 * kind, such as 1 or -1, and returns that call's result unchanged.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.VrapHttpClient;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;

import java.util.function.UnaryOperator;

/** Applies one of two credential steps with an HTTP client, chosen by {@code kind} */
public final class CredentialsHttpStep implements UnaryOperator {
    public final int kind;
public final ClientCredentials credentials;
public final String projectKey;
public final VrapHttpClient httpClient;

    public CredentialsHttpStep(ClientCredentials credentials, String projectKey, VrapHttpClient httpClient, int kind) {
        this.kind = kind;
        this.credentials = credentials;
        this.projectKey = projectKey;
        this.httpClient = httpClient;
    }
    /**
     * The argument is cast to ClientBuilder before the call, so any other type fails with
     * ClassCastException, while null passes the cast and reaches the called method.
     */
    @Override
    public final Object apply(final Object clientBuilder) {switch (this.kind){
    case 0:
    return ApiRootBuilder.i0(this.credentials, this.projectKey, this.httpClient, (ClientBuilder) clientBuilder);
    default:
    return ApiRootBuilder.L0(this.credentials, this.projectKey, this.httpClient, (ClientBuilder) clientBuilder);

}
    }
}
