/*
 * Extends ApiClientException, so code that catches that type also receives the 400 responses
 * mapped here.
 */
package io.zalsavan.rmf.base.client.error;

import io.zalsavan.rmf.base.client.ApiHttpResponse;

/**
 * A 400 response.
 */
public class BadRequestException extends ApiClientException {
    public BadRequestException(final int statusCode, final String message, final ApiHttpResponse<byte[]> response) {
        super(statusCode, message, response);
    }
}
