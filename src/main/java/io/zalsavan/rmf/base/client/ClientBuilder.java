package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.http.ErrorMiddleware;
import io.zalsavan.rmf.base.client.http.Middleware;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Assembles an ApiHttpClient: transport, base URI, serializer and middlewares. The error middleware
 * runs first, then the authentication middleware, then the added middlewares in the order added.
 */
public class ClientBuilder implements Builder<ApiHttpClient> {
    private VrapHttpClient httpClient;
    private URI apiBaseUrl;
    private ResponseSerializer serializer = ResponseSerializer.of();
    private Middleware errorMiddleware;
    private Middleware oAuthMiddleware;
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
        Objects.requireNonNull(httpClient, "httpClient is missing");
        Objects.requireNonNull(apiBaseUrl, "apiBaseUrl is missing");
        List<Middleware> chain = new ArrayList<>();
        if (errorMiddleware != null) {
            chain.add(errorMiddleware);
        }
        if (oAuthMiddleware != null) {
            chain.add(oAuthMiddleware);
        }
        chain.addAll(middlewares);
        return new ApiHttpClientImpl(httpClient, chain, serializer, apiBaseUrl);
    }
}
