/*
 * Creates the InternalLogger for a request and HTTP client key by handing both directly to
 * ClientBuilder.o0 and returning its result unchanged.
 */
package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.http.InternalLogger;
import io.zalsavan.rmf.base.client.http.InternalLoggerFactory;

public final class l implements InternalLoggerFactory {
    @Override
    public final InternalLogger createFor(final ApiHttpRequest request, final String httpClientKey) {
        return ClientBuilder.o0(request, httpClientKey);
    }
}
