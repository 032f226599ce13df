package com.alretra.android.utils

import io.zalsavan.rmf.base.client.ApiHttpRequest
import io.zalsavan.rmf.base.client.ApiHttpResponse
import io.zalsavan.rmf.base.client.http.Middleware
import java.nio.charset.Charset
import java.util.concurrent.CompletableFuture
import java.util.function.Function

/**
 * [Middleware] that sits in the API client chain and passes requests
 * and responses through unchanged.
 */
class TimberLoggingMiddleware : Middleware {

    /**
     * Forwards the request unchanged to next and returns next's future, so this middleware never
     * alters the chain's result.
     */
    override fun invoke(
        request: ApiHttpRequest,
        next: Function<ApiHttpRequest, CompletableFuture<ApiHttpResponse<ByteArray>>>,
    ): CompletableFuture<ApiHttpResponse<ByteArray>> {
        // Request payload as text.
        request.body?.let { String(it, Charset.defaultCharset()) }

        // A failure further down the chain still completes the returned future exceptionally, so
        // callers see it.
        return next.apply(request).thenApply { response ->
            response
        }.exceptionally { throwable ->
            throw throwable
        }
    }

    companion object
}
