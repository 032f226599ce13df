package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyProductProjectionsSearchRequestBuilder {
    private final ApiHttpClient apiHttpClient;
    private final String projectKey;

    public ByProjectKeyProductProjectionsSearchRequestBuilder(final ApiHttpClient apiHttpClient, final String projectKey) {
        this.apiHttpClient = apiHttpClient;
        this.projectKey = projectKey;
    }

    public ByProjectKeyProductProjectionsSearchGet get() {
        return new ByProjectKeyProductProjectionsSearchGet(apiHttpClient, projectKey);
    }
}
