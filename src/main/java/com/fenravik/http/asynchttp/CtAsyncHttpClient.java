/*
 * Adapts the VrapHttpClient contract to an AsyncHttpClient: execute copies the request's method,
 * URI, headers and any body into a request, sends it without blocking, and maps the reply to an
 * ApiHttpResponse. One wrapped client serves every call until close releases it, so close should
 * come after the last execute.
 */
package com.fenravik.http.asynchttp;

import io.zalsavan.rmf.base.client.ApiHttpHeaders;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiHttpResponse;
import io.zalsavan.rmf.base.client.VrapHttpClient;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.asynchttpclient.AsyncHttpClient;
import org.asynchttpclient.Dsl;
import org.asynchttpclient.RequestBuilder;
import org.asynchttpclient.Response;

/**
 * Transport over AsyncHttpClient (Netty).
 */
public class CtAsyncHttpClient implements VrapHttpClient, AutoCloseable {
    private final AsyncHttpClient asyncHttpClient;

    public CtAsyncHttpClient() {
        // Falls back to a client with the library's default settings.
        this(Dsl.asyncHttpClient());
    }

    public CtAsyncHttpClient(final AsyncHttpClient asyncHttpClient) {
        this.asyncHttpClient = asyncHttpClient;
    }

    @Override
    public CompletableFuture<ApiHttpResponse<byte[]>> execute(final ApiHttpRequest request) {
        RequestBuilder builder = new RequestBuilder(request.getMethod().name())
                .setUrl(request.getUri().toString());
        // addHeader appends, so a header name listed twice is sent twice.
        for (Map.Entry<String, String> header : request.getHeaders().getHeaders()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // A null body sends the request with no body at all.
        if (request.getBody() != null) {
            builder.setBody(request.getBody());
        }
        // Any status code, 404 included, completes the future normally; only transport failures
        // complete it exceptionally.
        return asyncHttpClient.executeRequest(builder.build()).toCompletableFuture().thenApply(this::toApiHttpResponse);
    }

    /**
     * Status code, headers, body bytes and status text are copied from the async-http-client
     * Response into an ApiHttpResponse.
     */
    private ApiHttpResponse<byte[]> toApiHttpResponse(final Response response) {
        byte[] body = response.getResponseBodyAsBytes();
        int statusCode = response.getStatusCode();
        ApiHttpHeaders headers = new ApiHttpHeaders(response.getHeaders().entries());
        return new ApiHttpResponse<>(statusCode, headers, body, response.getStatusText());
    }

    @Override
    public void close() throws Exception {
        asyncHttpClient.close();
    }
}
