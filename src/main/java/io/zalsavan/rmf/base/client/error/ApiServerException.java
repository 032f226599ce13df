/*
 * ErrorMiddleware picks this for every status of 500 or more. The status, message and raw response
 * pass unchanged to ApiHttpException.
 */
package io.zalsavan.rmf.base.client.error;

import io.zalsavan.rmf.base.client.ApiHttpException;
import io.zalsavan.rmf.base.client.ApiHttpResponse;

/**
 * A 5xx response.
 */
public class ApiServerException extends ApiHttpException {
    public ApiServerException(final int statusCode, final String message, final ApiHttpResponse<byte[]> response) {
        super(statusCode, message, response);
    }
}
