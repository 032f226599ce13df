/*
 * Waits for the rest of the chain to answer, then fails the returned future on error statuses,
 * with an exception type chosen from the status. The exception keeps the raw response and a
 * message that holds the body and the request's method and URI.
 */
package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.ApiHttpException;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiHttpResponse;
import io.zalsavan.rmf.base.client.error.ApiClientException;
import io.zalsavan.rmf.base.client.error.ApiServerException;
import io.zalsavan.rmf.base.client.error.BadRequestException;
import io.zalsavan.rmf.base.client.error.ConcurrentModificationException;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Turns a response with status 400 or above into an exception that completes the future: 400
 * BadRequestException, 409 ConcurrentModificationException, other 4xx ApiClientException, 5xx
 * ApiServerException.
 */
public class ErrorMiddleware implements Middleware {

    @Override
    public CompletableFuture<ApiHttpResponse<byte[]>> invoke(final ApiHttpRequest request,
            final Function<ApiHttpRequest, CompletableFuture<ApiHttpResponse<byte[]>>> next) {
        return next.apply(request).thenApply(response -> {
            if (response.getStatusCode() >= 400) {
                // Throwing inside thenApply completes the future exceptionally, wrapped in a
                // CompletionException. Statuses below 400 pass through unchanged.
                throw create(request, response);
            }
            return response;
        });
    }

    static ApiHttpException create(final ApiHttpRequest request, final ApiHttpResponse<byte[]> response) {
        int status = response.getStatusCode();
        // A null body gives an empty detail, and the bytes are decoded with the platform's default
        // charset.
        String body = response.getBody() == null ? "" : new String(response.getBody());
        // The URI here is the one the client resolved against its base URI before the chain ran.
        String message = "detailMessage: " + body + "\nhttpRequest: " + request.getMethod() + " " + request.getUri();
        switch (status) {
            case 400:
                return new BadRequestException(status, message, response);
            case 409:
                return new ConcurrentModificationException(status, message, response);
            default:
                // A 404 falls through to ApiClientException and a 503 to ApiServerException; any
                // status of 500 or more counts as a server error.
                if (status >= 500) {
                    return new ApiServerException(status, message, response);
                }
                return new ApiClientException(status, message, response);
        }
    }
}
