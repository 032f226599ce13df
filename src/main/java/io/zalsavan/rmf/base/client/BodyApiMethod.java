/*
 * Builds a request whose body is the subclass's model, serialized with the client's serializer.
 */
package io.zalsavan.rmf.base.client;

import java.net.URI;

/**
 * A request that sends a model as its JSON body.
 */
public abstract class BodyApiMethod<T extends BodyApiMethod<T, TResult, TBody>, TResult, TBody> extends ApiMethod<T, TResult> {

    protected BodyApiMethod(final ApiHttpClient apiHttpClient) {
        super(apiHttpClient);
    }

    public abstract TBody getBody();

    protected ApiHttpRequest createJsonRequest(final ApiHttpMethod method, final String path) {
        // Sets Content-Type on a copy, replacing any earlier value in any letter case, so the
        // method's own headers stay as they were.
        ApiHttpHeaders headers = getHeaders().withHeader(ApiHttpHeaders.CONTENT_TYPE, "application/json");
        return new ApiHttpRequest(method, URI.create(withQueryString(path)), headers,
            apiHttpClient.getSerializer().toJsonByteArray(getBody()));
    }
}
