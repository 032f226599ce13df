/*
 * Collects query parameters and headers on a request object and lets each subclass build the
 * ApiHttpRequest from them. It then sends the request through the client with the result type the
 * subclass names. The setters return the object typed as the subclass, so calls can be chained.
 * The request is built anew from the current state on each execute call.
 */
package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.utils.ClientUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/**
 * Base of every request: query parameters and headers, and execution through the client.
 * execute() returns at once; executeBlocking() waits and throws the request's exception itself.
 */
public abstract class ApiMethod<T extends ApiMethod<T, TResult>, TResult> {
    public static final Duration TIMEOUT = Duration.ofSeconds(120);

    protected final ApiHttpClient apiHttpClient;
    /**
     * Replaced with a changed copy by withHeader, because ApiHttpHeaders returns copies rather
     * than changing itself.
     */
    private ApiHttpHeaders headers = new ApiHttpHeaders();
    private final List<Map.Entry<String, String>> queryParams = new ArrayList<>();

    protected ApiMethod(final ApiHttpClient apiHttpClient) {
        this.apiHttpClient = apiHttpClient;
    }

    protected abstract ApiHttpRequest createHttpRequest();

    protected abstract Class<TResult> getResultType();

    @SuppressWarnings("unchecked")
    public T addQueryParam(final String name, final Object value) {
        // Repeated names are kept in order rather than replaced, and a null value becomes the text
        // null.
        this.queryParams.add(new AbstractMap.SimpleImmutableEntry<>(name, String.valueOf(value)));
        // The cast holds only when the subclass passes itself as T.
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T withHeader(final String name, final String value) {
        this.headers = this.headers.withHeader(name, value);
        return (T) this;
    }

    public List<String> getQueryParam(final String name) {
        // Names match exactly here, unlike headers, whose names ignore case.
        return queryParams.stream().filter(e -> e.getKey().equals(name)).map(Map.Entry::getValue)
                .collect(Collectors.toList());
    }

    public ApiHttpHeaders getHeaders() {
        return headers;
    }

    /**
     * The query string, names and values URL-encoded, or "" when there are none.
     */
    protected String getQueryParamUriString() {
        // URLEncoder turns a space into +, so a=1 and b=x y give a=1&b=x+y.
        return queryParams.stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }

    protected String withQueryString(final String path) {
        String query = getQueryParamUriString();
        return query.isEmpty() ? path : path + "?" + query;
    }

    public CompletableFuture<ApiHttpResponse<TResult>> execute() {
        return apiHttpClient.execute(createHttpRequest(), getResultType());
    }

    public ApiHttpResponse<TResult> executeBlocking() {
        return executeBlocking(TIMEOUT);
    }

    public ApiHttpResponse<TResult> executeBlocking(final Duration timeout) {
        return ClientUtils.blockingWait(execute(), timeout);
    }
}
