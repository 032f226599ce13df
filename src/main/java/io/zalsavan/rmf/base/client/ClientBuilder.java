/*
 * Collects the transport, base URI, serializer, one error middleware, one authentication
 * middleware and a list of further middlewares. build() then checks the two required parts and
 * hands an ordered list to ApiHttpClientImpl. Because that client makes the first middleware
 * outermost, the error middleware sees each response after authentication and the added
 * middlewares have handled it. Each OAuth flow method pairs a token storage with a token supplier
 * and installs the pair as the authentication middleware.
 */
package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.http.ErrorMiddleware;
import io.zalsavan.rmf.base.client.http.Middleware;
import io.zalsavan.rmf.base.client.http.OAuthMiddleware;
import io.zalsavan.rmf.base.client.oauth2.AnonymousFlowTokenSupplier;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentialsTokenSupplier;
import io.zalsavan.rmf.base.client.oauth2.GlobalCustomerPasswordTokenSupplier;
import io.zalsavan.rmf.base.client.oauth2.InMemoryTokenStorage;
import io.zalsavan.rmf.base.client.oauth2.RefreshFlowTokenSupplier;
import io.zalsavan.rmf.base.client.oauth2.TokenStorage;
import io.zalsavan.rmf.base.client.oauth2.TokenStorageSupplier;
import io.zalsavan.rmf.base.client.oauth2.TokenSupplier;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Assembles an ApiHttpClient: transport, base URI, serializer and middlewares. The error middleware
 * runs first, then the authentication middleware, then the added middlewares in the order added.
 */
public class ClientBuilder implements Builder<ApiHttpClient> {
    /**
     * Read when a flow method runs: token suppliers keep the transport set at that moment, so a
     * later withHttpClient does not reach them.
     */
    private VrapHttpClient httpClient;
    private URI apiBaseUrl;
    /**
     * A default serializer is present even without defaultClient or withSerializer.
     */
    private ResponseSerializer serializer = ResponseSerializer.of();
    /**
     * The error and authentication middleware each have one slot, so a later call replaces the
     * earlier value, and null leaves that slot out of the chain.
     */
    private Middleware errorMiddleware;
    private Middleware oAuthMiddleware;
    /**
     * Added middlewares run after the two slots, in the order they were added, and the same one
     * may be added more than once.
     */
    private final List<Middleware> middlewares = new ArrayList<>();

    private ClientBuilder(final VrapHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public static ClientBuilder of(final VrapHttpClient httpClient) {
        return new ClientBuilder(httpClient);
    }

    /**
     * Base URI, serializer and error middleware in one step.
     */
    public ClientBuilder defaultClient(final URI apiBaseUrl) {
        // Replaces any serializer and error middleware set before this call.
        return withApiBaseUrl(apiBaseUrl).withSerializer(ResponseSerializer.of()).withErrorMiddleware();
    }

    public ClientBuilder withApiBaseUrl(final String apiBaseUrl) {
        return withApiBaseUrl(URI.create(apiBaseUrl));
    }

    public ClientBuilder withApiBaseUrl(final URI apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
        return this;
    }

    public ClientBuilder withHttpClient(final VrapHttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public ClientBuilder withSerializer(final ResponseSerializer serializer) {
        this.serializer = serializer;
        return this;
    }

    public ClientBuilder withErrorMiddleware() {
        return withErrorMiddleware(new ErrorMiddleware());
    }

    public ClientBuilder withErrorMiddleware(final Middleware errorMiddleware) {
        this.errorMiddleware = errorMiddleware;
        return this;
    }

    public ClientBuilder withOAuthMiddleware(final Middleware oAuthMiddleware) {
        this.oAuthMiddleware = oAuthMiddleware;
        return this;
    }

    /**
     * Authorizes every request with a client credentials token, kept in memory until it expires.
     */
    public ClientBuilder withClientCredentialsFlow(final ClientCredentials credentials, final String tokenEndpoint) {
        // Each call creates its own in-memory storage, so the token is not shared with clients
        // from other calls.
        return withTokenSupplier(new InMemoryTokenStorage(),
            new ClientCredentialsTokenSupplier(credentials, tokenEndpoint, httpClient));
    }

    public ClientBuilder withClientCredentialsFlow(final ClientCredentials credentials, final URI tokenEndpoint) {
        return withClientCredentialsFlow(credentials, tokenEndpoint.toString());
    }

    /**
     * Authorizes every request with the token of one anonymous session, kept in memory.
     */
    public ClientBuilder withAnonymousSessionFlow(final ClientCredentials credentials, final String tokenEndpoint) {
        return withTokenSupplier(new InMemoryTokenStorage(),
            new ClientCredentialsTokenSupplier(credentials, tokenEndpoint, httpClient));
    }

    /**
     * Keeps one anonymous session in the given storage: an expired token is refreshed with its
     * refresh token, and a new anonymous session starts when there is none or the refresh fails.
     */
    public ClientBuilder withAnonymousRefreshFlow(final ClientCredentials credentials,
            final String anonymousTokenEndpoint, final String refreshTokenEndpoint, final TokenStorage tokenStorage) {
        TokenSupplier anonymous = new ClientCredentialsTokenSupplier(credentials, anonymousTokenEndpoint, httpClient);
        // The refresh supplier and the middleware's TokenStorageSupplier get this same storage
        // instance.
        TokenSupplier refresh = new RefreshFlowTokenSupplier(credentials, refreshTokenEndpoint, tokenStorage, httpClient);
        return withTokenSupplier(tokenStorage, new AnonymousFlowTokenSupplier(anonymous, refresh));
    }

    /**
     * Authorizes every request as the customer with this email and password.
     */
    public ClientBuilder withGlobalCustomerPasswordFlow(final ClientCredentials credentials, final String email,
            final String password, final String tokenEndpoint) {
        return withTokenSupplier(new InMemoryTokenStorage(),
            new GlobalCustomerPasswordTokenSupplier(credentials, email, password, tokenEndpoint, httpClient));
    }

    private ClientBuilder withTokenSupplier(final TokenStorage tokenStorage, final TokenSupplier tokenSupplier) {
        // Replaces any authentication middleware set before, including one from another flow
        // method.
        return withOAuthMiddleware(new OAuthMiddleware(new TokenStorageSupplier(tokenStorage, tokenSupplier)));
    }

    public ClientBuilder withMiddleware(final Middleware middleware) {
        this.middlewares.add(middleware);
        return this;
    }

    public VrapHttpClient getHttpClient() {
        return httpClient;
    }

    public URI getApiBaseUrl() {
        return apiBaseUrl;
    }

    @Override
    public ApiHttpClient build() {
        // A missing transport or base URI fails here, with a NullPointerException carrying this
        // message, rather than on the first request.
        Objects.requireNonNull(httpClient, "httpClient is missing");
        Objects.requireNonNull(apiBaseUrl, "apiBaseUrl is missing");
        // A new list is made each time, so build() can be called again without two clients sharing
        // one list; the middleware objects themselves are shared.
        List<Middleware> chain = new ArrayList<>();
        if (errorMiddleware != null) {
            chain.add(errorMiddleware);
        }
        if (oAuthMiddleware != null) {
            chain.add(oAuthMiddleware);
        }
        chain.addAll(middlewares);
        // This serializer also turns BodyApiMethod bodies into JSON, through getSerializer.
        return new ApiHttpClientImpl(httpClient, chain, serializer, apiBaseUrl);
    }
}
