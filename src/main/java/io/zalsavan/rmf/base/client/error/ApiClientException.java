/*
 * Passes the status, message and raw response to ApiHttpException. ErrorMiddleware creates it for
 * 4xx statuses other than 400 and 409.
 */
package io.zalsavan.rmf.base.client.error;

import io.zalsavan.rmf.base.client.ApiHttpException;
import io.zalsavan.rmf.base.client.ApiHttpResponse;

/**
 * A 4xx response.
 */
public class ApiClientException extends ApiHttpException {
    public ApiClientException(final int statusCode, final String message, final ApiHttpResponse<byte[]> response) {
        super(statusCode, message, response);
    }
}
