package com.fenravik.api.client;

import com.fenravik.api.models.product.ProductProjectionPagedSearchResponse;
import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.ApiHttpMethod;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiMethod;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.net.URI;

/**
 * GET /{projectKey}/product-projections/search
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyProductProjectionsSearchGet extends ApiMethod<ByProjectKeyProductProjectionsSearchGet, ProductProjectionPagedSearchResponse> {
    private final String projectKey;

    public ByProjectKeyProductProjectionsSearchGet(final ApiHttpClient apiHttpClient, final String projectKey) {
        super(apiHttpClient);
        this.projectKey = projectKey;
    }

    @Override
    protected ApiHttpRequest createHttpRequest() {
        String path = String.format("/%s/product-projections/search", projectKey);
        return new ApiHttpRequest(ApiHttpMethod.GET, URI.create(withQueryString(path)), getHeaders(), null);
    }

    @Override
    protected Class<ProductProjectionPagedSearchResponse> getResultType() {
        return ProductProjectionPagedSearchResponse.class;
    }

    /**
     * Adds one filter query parameter; several filters must all match.
     */
    public <TValue> ByProjectKeyProductProjectionsSearchGet addFilter(final TValue filter) {
        return addQueryParam("filter", filter);
    }

    /**
     * With true, the response marks the variants that matched the filters.
     */
    public <TValue> ByProjectKeyProductProjectionsSearchGet addMarkMatchingVariants(final TValue markMatchingVariants) {
        return addQueryParam("markMatchingVariants", markMatchingVariants);
    }
}
