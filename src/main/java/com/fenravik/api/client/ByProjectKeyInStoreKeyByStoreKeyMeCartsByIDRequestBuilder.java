package com.fenravik.api.client;

import com.fenravik.api.models.me.MyCartUpdate;
import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDRequestBuilder {
    private final ApiHttpClient apiHttpClient;
    private final String projectKey;
    private final String storeKey;
    private final String ID;

    public ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDRequestBuilder(final ApiHttpClient apiHttpClient, final String projectKey, final String storeKey, final String ID) {
        this.apiHttpClient = apiHttpClient;
        this.projectKey = projectKey;
        this.storeKey = storeKey;
        this.ID = ID;
    }

    public ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPost post(final MyCartUpdate myCartUpdate) {
        return new ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPost(apiHttpClient, projectKey, storeKey, ID, myCartUpdate);
    }

    public ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete delete() {
        return new ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete(apiHttpClient, projectKey, storeKey, ID);
    }

    public <TValue> ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete delete(final TValue version) {
        return delete().withVersion(version);
    }
}
