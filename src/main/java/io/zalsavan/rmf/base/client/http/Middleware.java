package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiHttpResponse;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * One step of the client chain: it may change the request, calls next, and may change the result.
 */
@FunctionalInterface
public interface Middleware {
    CompletableFuture<ApiHttpResponse<byte[]>> invoke(final ApiHttpRequest request,
            final Function<ApiHttpRequest, CompletableFuture<ApiHttpResponse<byte[]>>> next);
}
