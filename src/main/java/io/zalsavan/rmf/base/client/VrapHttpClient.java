package io.zalsavan.rmf.base.client;

import java.util.concurrent.CompletableFuture;

/**
 * Sends one request over the wire and completes with the raw response.
 */
public interface VrapHttpClient extends AutoCloseable {
    CompletableFuture<ApiHttpResponse<byte[]>> execute(final ApiHttpRequest request);
}
