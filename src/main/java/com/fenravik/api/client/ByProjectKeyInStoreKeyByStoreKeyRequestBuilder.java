package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyInStoreKeyByStoreKeyRequestBuilder {
    private final ApiHttpClient apiHttpClient;
    private final String projectKey;
    private final String storeKey;

    public ByProjectKeyInStoreKeyByStoreKeyRequestBuilder(final ApiHttpClient apiHttpClient, final String projectKey, final String storeKey) {
        this.apiHttpClient = apiHttpClient;
        this.projectKey = projectKey;
        this.storeKey = storeKey;
    }

    public ByProjectKeyInStoreKeyByStoreKeyMeRequestBuilder me() {
        return new ByProjectKeyInStoreKeyByStoreKeyMeRequestBuilder(apiHttpClient, projectKey, storeKey);
    }
}
