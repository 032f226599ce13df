/*
 * A subclass builds its grant form, often through withScope and encode, and passes it to
 * requestToken. requestToken adds the client's Basic header, sends the form through the shared
 * VrapHttpClient and maps the response through parse.
 */
package io.zalsavan.rmf.base.client.oauth2;

import io.zalsavan.rmf.base.client.ApiHttpHeaders;
import io.zalsavan.rmf.base.client.ApiHttpMethod;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiHttpResponse;
import io.zalsavan.rmf.base.client.AuthException;
import io.zalsavan.rmf.base.client.AuthenticationToken;
import io.zalsavan.rmf.base.client.VrapHttpClient;
import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

/**
 * Posts a form to a token endpoint, authenticated with the client's id and secret (HTTP Basic),
 * and parses the token from the answer. A status of 400 or above fails with AuthException.
 */
public abstract class BaseAuthTokenSupplier implements TokenSupplier {
    /**
     * Set once in the constructor and read by subclasses whenever they build and send a grant.
     */
    protected final VrapHttpClient vrapHttpClient;
    protected final ClientCredentials credentials;
    protected final String tokenEndpoint;

    protected BaseAuthTokenSupplier(final ClientCredentials credentials, final String tokenEndpoint,
            final VrapHttpClient vrapHttpClient) {
        this.credentials = credentials;
        this.tokenEndpoint = tokenEndpoint;
        this.vrapHttpClient = vrapHttpClient;
    }

    protected CompletableFuture<AuthenticationToken> requestToken(final String form) {
        // The id and secret are joined by a colon, encoded as UTF-8 and then as Base64, so id "a"
        // with secret "b" gives "YTpi".
        String auth = Base64.getEncoder().encodeToString(
            (credentials.getClientId() + ":" + credentials.getClientSecret()).getBytes(StandardCharsets.UTF_8));
        ApiHttpHeaders headers = new ApiHttpHeaders()
                .withHeader(ApiHttpHeaders.AUTHORIZATION, "Basic " + auth)
                .withHeader(ApiHttpHeaders.CONTENT_TYPE, "application/x-www-form-urlencoded");
        // URI.create throws IllegalArgumentException right away for a malformed endpoint, before
        // any future is returned.
        ApiHttpRequest request = new ApiHttpRequest(ApiHttpMethod.POST, URI.create(tokenEndpoint), headers,
            form.getBytes(StandardCharsets.UTF_8));
        // parse runs inside thenApply, so its AuthException or a JSON failure completes the
        // returned future exceptionally instead of being thrown to the caller.
        return vrapHttpClient.execute(request).thenApply(BaseAuthTokenSupplier::parse);
    }

    /**
     * The form with the client's scopes added when it has any.
     */
    protected String withScope(final String form) {
        // A null scope leaves the form as it is. Scopes "a b" are appended as "&scope=a+b",
        // because URLEncoder turns a space into a plus sign.
        return credentials.getScopes() == null ? form : form + "&scope=" + encode(credentials.getScopes());
    }

    protected static String encode(final String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    static AuthenticationToken parse(final ApiHttpResponse<byte[]> response) {
        // Any 4xx or 5xx status fails; any lower status goes on to JSON parsing.
        if (response.getStatusCode() >= 400) {
            // The body is decoded with the platform's default charset for the exception message.
            throw new AuthException(response.getStatusCode(), new String(response.getBody()), response);
        }
        // Unknown fields in the token answer are ignored because of the shared mapper's settings.
        return JsonUtils.fromJsonByteArray(response.getBody(), AuthenticationToken.class);
    }
}
