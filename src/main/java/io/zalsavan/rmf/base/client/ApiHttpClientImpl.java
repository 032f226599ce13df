/*
 * Implements the client by wrapping the transport in the middleware list, so the first middleware
 * is outermost: it sees the request first and the response last. The typed execute runs this raw
 * chain and then converts the body with the serializer, and close closes only the transport.
 */
package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.http.Middleware;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Resolves each request against the base URI and passes it through the middlewares, first to last,
 * before the transport sends it.
 */
public class ApiHttpClientImpl implements ApiHttpClient {
    private final VrapHttpClient httpClient;
    private final List<Middleware> middlewares;
    private final ResponseSerializer serializer;
    private final URI baseUri;

    public ApiHttpClientImpl(final VrapHttpClient httpClient, final List<Middleware> middlewares,
            final ResponseSerializer serializer, final URI baseUri) {
        this.httpClient = httpClient;
        // Copied so that later changes to the caller's list do not alter the chain.
        this.middlewares = new ArrayList<>(middlewares);
        this.serializer = serializer;
        this.baseUri = baseUri;
    }

    @Override
    public CompletableFuture<ApiHttpResponse<byte[]>> execute(final ApiHttpRequest request) {
        Function<ApiHttpRequest, CompletableFuture<ApiHttpResponse<byte[]>>> chain = httpClient::execute;
        // Wrapping from last to first turns [a, b] into a(b(transport)); an empty list calls the
        // transport directly.
        for (int i = middlewares.size() - 1; i >= 0; i--) {
            final Middleware middleware = middlewares.get(i);
            final Function<ApiHttpRequest, CompletableFuture<ApiHttpResponse<byte[]>>> next = chain;
            chain = r -> middleware.invoke(r, next);
        }
        // The URI is resolved before the chain runs, so every middleware sees the absolute
        // request.
        return chain.apply(request.resolve(baseUri));
    }

    @Override
    public <O> CompletableFuture<ApiHttpResponse<O>> execute(final ApiHttpRequest request, final Class<O> outputType) {
        // If the chain completes exceptionally, for example from the error middleware, conversion
        // is skipped and the returned future carries that failure.
        return execute(request).thenApply(response -> serializer.convertResponse(response, outputType));
    }

    @Override
    public URI getBaseUri() {
        return baseUri;
    }

    @Override
    public ResponseSerializer getSerializer() {
        return serializer;
    }

    @Override
    public void close() throws Exception {
        httpClient.close();
    }
}
