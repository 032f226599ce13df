package io.zalsavan.rmf.base.client.error;

import io.zalsavan.rmf.base.client.ApiHttpResponse;

/**
 * A 409 response: the version sent no longer matches the resource's.
 */
public class ConcurrentModificationException extends ApiClientException {
    public ConcurrentModificationException(final int statusCode, final String message, final ApiHttpResponse<byte[]> response) {
        super(statusCode, message, response);
    }
}
