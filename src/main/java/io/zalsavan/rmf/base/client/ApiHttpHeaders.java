package io.zalsavan.rmf.base.client;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Ordered list of header entries; a name may occur more than once. Names are matched ignoring case.
 */
public class ApiHttpHeaders {
    public static final String ACCEPT = "Accept";
    public static final String AUTHORIZATION = "Authorization";
    public static final String CONTENT_TYPE = "Content-Type";

    private final List<Map.Entry<String, String>> headers;

    public ApiHttpHeaders() {
        this.headers = new ArrayList<>();
    }

    public ApiHttpHeaders(final List<Map.Entry<String, String>> headers) {
        this.headers = new ArrayList<>(headers);
    }

    /**
     * Returns a copy with the header added; this instance is left unchanged.
     */
    public ApiHttpHeaders addHeader(final String name, final String value) {
        ApiHttpHeaders copy = new ApiHttpHeaders(this.headers);
        copy.headers.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
        return copy;
    }

    /**
     * Returns a copy where the header replaces every entry of the same name.
     */
    public ApiHttpHeaders withHeader(final String name, final String value) {
        ApiHttpHeaders copy = withoutHeader(name);
        copy.headers.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
        return copy;
    }

    public ApiHttpHeaders withoutHeader(final String name) {
        ApiHttpHeaders copy = new ApiHttpHeaders(this.headers);
        copy.headers.removeIf(entry -> entry.getKey().equalsIgnoreCase(name));
        return copy;
    }

    public String getFirst(final String name) {
        return this.headers.stream()
                .filter(entry -> entry.getKey().equalsIgnoreCase(name))
                .map(Map.Entry::getValue)
                .findFirst()
                .orElse(null);
    }

    public List<Map.Entry<String, String>> getHeaders() {
        return this.headers;
    }
}
