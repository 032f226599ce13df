/*
 * Collects client configuration on one mutable ClientBuilder and turns it into a ProjectApiRoot.
 * Every configuration method funnels into with, which applies a step to that same builder and
 * returns this, so calls chain and take effect in the order they are made. The project key enters
 * only at build, which builds the HTTP client from everything applied so far and wraps it with the
 * key.
 */
package com.fenravik.api.defaultconfig;

import app.builder.ApiRootCredentialsConfigurer;
import app.builder.ApiRootUriConfigurer;
import app.builder.TokenStorageStep;

import com.fenravik.api.client.ProjectApiRoot;
import com.fenravik.http.asynchttp.CtAsyncHttpClient;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.VrapHttpClient;
import io.zalsavan.rmf.base.client.http.Middleware;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;
import io.zalsavan.rmf.base.client.oauth2.TokenStorage;

import java.net.URI;
import java.util.function.UnaryOperator;

/**
 * Builds a ProjectApiRoot: each with-method hands one configuration step to the ClientBuilder.
 */
public class ApiRootBuilder {
    private final ClientBuilder builder;

    private ApiRootBuilder(final ClientBuilder builder) {
        this.builder = builder;
    }

    /**
     * A builder over the AsyncHttpClient transport.
     */
    public static ApiRootBuilder of() {
        // Each call creates a new CtAsyncHttpClient, so builders from separate of() calls do not
        // share a transport.
        return of(new CtAsyncHttpClient());
    }

    public static ApiRootBuilder of(final VrapHttpClient httpClient) {
        return new ApiRootBuilder(ClientBuilder.of(httpClient));
    }

    /**
     * Base URL, JSON serializer and error middleware.
     */
    public ApiRootBuilder defaultClient(final String apiBaseUrl) {
        // URI.create throws IllegalArgumentException for a malformed string, before any step is
        // applied.
        return defaultClient(URI.create(apiBaseUrl));
    }

    public ApiRootBuilder defaultClient(final URI apiBaseUrl) {
        // Uses the same configurer as withApiBaseUrl and differs from it only in the second
        // argument.
        return with(new ApiRootUriConfigurer(apiBaseUrl, 1));
    }

    public ApiRootBuilder withApiBaseUrl(final String apiBaseUrl) {
        return withApiBaseUrl(URI.create(apiBaseUrl));
    }

    public ApiRootBuilder withApiBaseUrl(final URI apiBaseUrl) {
        return with(new ApiRootUriConfigurer(apiBaseUrl, 0));
    }

    public ApiRootBuilder withClientCredentialsFlow(final ClientCredentials credentials, final String tokenEndpoint) {
        return with(new ApiRootCredentialsConfigurer(credentials, tokenEndpoint, 0));
    }

    /**
     * One anonymous session, kept in tokenStorage and refreshed through refreshTokenEndpoint.
     */
    public ApiRootBuilder withAnonymousRefreshFlow(final ClientCredentials credentials,
            final String anonymousTokenEndpoint, final String refreshTokenEndpoint, final TokenStorage tokenStorage) {
        return with(new TokenStorageStep(credentials, anonymousTokenEndpoint, refreshTokenEndpoint, tokenStorage, 0));
    }

    public ApiRootBuilder addMiddleware(final Middleware middleware) {
        return with(clientBuilder -> clientBuilder.withMiddleware(middleware));
    }

    @SuppressWarnings("unchecked")
    public ApiRootBuilder with(final UnaryOperator<ClientBuilder> builderUnaryOperator) {
        // The value apply returns is dropped, so a step takes effect only by changing the builder
        // it is given; a step that returns a different ClientBuilder changes nothing here.
        builderUnaryOperator.apply(builder);
        return this;
    }

    public ProjectApiRoot build(final String projectKey) {
        // builder.build() runs at each call, on whatever steps have been applied up to then.
        return ProjectApiRoot.fromClient(projectKey, builder.build());
    }
}
