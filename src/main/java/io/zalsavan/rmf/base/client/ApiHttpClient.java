package io.zalsavan.rmf.base.client;

import java.net.URI;
import java.util.concurrent.CompletableFuture;

/**
 * A client that runs requests through its middlewares and converts response bodies.
 */
public interface ApiHttpClient extends VrapHttpClient {
    <O> CompletableFuture<ApiHttpResponse<O>> execute(final ApiHttpRequest request, final Class<O> outputType);

    URI getBaseUri();

    ResponseSerializer getSerializer();
}
