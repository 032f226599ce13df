package io.zalsavan.rmf.base.client;

/**
 * The token endpoint refused to issue a token.
 */
public class AuthException extends ApiHttpException {
    public AuthException(final int statusCode, final String message, final ApiHttpResponse<byte[]> response) {
        super(statusCode, message, response);
    }
}
