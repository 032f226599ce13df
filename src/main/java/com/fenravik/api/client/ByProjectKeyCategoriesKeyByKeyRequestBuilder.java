package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyCategoriesKeyByKeyRequestBuilder {
    private final ApiHttpClient apiHttpClient;
    private final String projectKey;
    private final String key;

    public ByProjectKeyCategoriesKeyByKeyRequestBuilder(final ApiHttpClient apiHttpClient, final String projectKey, final String key) {
        this.apiHttpClient = apiHttpClient;
        this.projectKey = projectKey;
        this.key = key;
    }

    public ByProjectKeyCategoriesKeyByKeyGet get() {
        return new ByProjectKeyCategoriesKeyByKeyGet(apiHttpClient, projectKey, key);
    }
}
