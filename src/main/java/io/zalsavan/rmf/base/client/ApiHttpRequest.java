package io.zalsavan.rmf.base.client;

import java.net.URI;

/**
 * A request as it passes through the middlewares: method, URI (relative until the client resolves
 * it against its base URI), headers and an optional body.
 */
public class ApiHttpRequest {
    private ApiHttpMethod method;
    private URI uri;
    private ApiHttpHeaders headers;
    private byte[] body;

    public ApiHttpRequest(final ApiHttpMethod method, final URI uri, final ApiHttpHeaders headers,
            final byte[] body) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
        this.body = body;
    }

    public ApiHttpMethod getMethod() {
        return method;
    }

    public URI getUri() {
        return uri;
    }

    public ApiHttpHeaders getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public ApiHttpRequest withUri(final URI uri) {
        return new ApiHttpRequest(this.method, uri, this.headers, this.body);
    }

    public ApiHttpRequest withHeader(final String name, final String value) {
        return new ApiHttpRequest(this.method, this.uri, this.headers.withHeader(name, value), this.body);
    }

    /**
     * Resolves a relative URI against the base; an absolute URI stays as it is.
     */
    public ApiHttpRequest resolve(final URI baseUri) {
        if (this.uri.isAbsolute()) {
            return this;
        }
        String base = baseUri.toString();
        String path = this.uri.toString();
        if (base.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        return withUri(URI.create(base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path));
    }
}
