package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyCategoriesRequestBuilder {
    private final ApiHttpClient apiHttpClient;
    private final String projectKey;

    public ByProjectKeyCategoriesRequestBuilder(final ApiHttpClient apiHttpClient, final String projectKey) {
        this.apiHttpClient = apiHttpClient;
        this.projectKey = projectKey;
    }

    public ByProjectKeyCategoriesKeyByKeyRequestBuilder withKey(final String key) {
        return new ByProjectKeyCategoriesKeyByKeyRequestBuilder(apiHttpClient, projectKey, key);
    }
}
