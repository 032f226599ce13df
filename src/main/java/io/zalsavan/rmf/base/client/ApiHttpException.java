package io.zalsavan.rmf.base.client;

/**
 * An HTTP error response. The response keeps status code, headers, raw body and status text.
 */
public class ApiHttpException extends RuntimeException {
    private final int statusCode;
    private final ApiHttpResponse<byte[]> response;

    public ApiHttpException(final int statusCode, final String message, final ApiHttpResponse<byte[]> response) {
        super(message);
        this.statusCode = statusCode;
        this.response = response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ApiHttpResponse<byte[]> getResponse() {
        return response;
    }

    public String getBody() {
        return response.getBody() == null ? null : new String(response.getBody());
    }
}
