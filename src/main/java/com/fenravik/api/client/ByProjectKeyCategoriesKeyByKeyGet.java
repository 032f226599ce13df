package com.fenravik.api.client;

import com.fenravik.api.models.category.Category;
import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.ApiHttpMethod;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiMethod;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.net.URI;

/**
 * GET /{projectKey}/categories/key={key}
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyCategoriesKeyByKeyGet extends ApiMethod<ByProjectKeyCategoriesKeyByKeyGet, Category> {
    private final String projectKey;
    private final String key;

    public ByProjectKeyCategoriesKeyByKeyGet(final ApiHttpClient apiHttpClient, final String projectKey, final String key) {
        super(apiHttpClient);
        this.projectKey = projectKey;
        this.key = key;
    }

    @Override
    protected ApiHttpRequest createHttpRequest() {
        String path = String.format("/%s/categories/key=%s", projectKey, key);
        return new ApiHttpRequest(ApiHttpMethod.GET, URI.create(withQueryString(path)), getHeaders(), null);
    }

    @Override
    protected Class<Category> getResultType() {
        return Category.class;
    }
}
