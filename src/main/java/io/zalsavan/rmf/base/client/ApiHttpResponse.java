/*
 * Holds one response, unchanged after construction. withBody swaps the body and its type but keeps
 * the status, headers and message, which lets the serializer turn raw bytes into a model.
 */
package io.zalsavan.rmf.base.client;

/**
 * A response: status code, headers, body and the status text the server sent as message.
 */
public class ApiHttpResponse<U> {
    private final int statusCode;
    private final ApiHttpHeaders headers;
    private final U body;
    private final String message;

    /**
     * Leaves message null.
     */
    public ApiHttpResponse(final int statusCode, final ApiHttpHeaders headers, final U body) {
        this(statusCode, headers, body, null);
    }

    public ApiHttpResponse(final int statusCode, final ApiHttpHeaders headers, final U body, final String message) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ApiHttpHeaders getHeaders() {
        return headers;
    }

    public U getBody() {
        return body;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns a new response and leaves this one as it is, so the raw byte response stays usable
     * after conversion.
     */
    public <O> ApiHttpResponse<O> withBody(final O body) {
        return new ApiHttpResponse<>(this.statusCode, this.headers, body, this.message);
    }
}
