package com.fenravik.api.client;

import com.fenravik.api.models.cart.CartPagedQueryResponse;
import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.ApiHttpMethod;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiMethod;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.net.URI;

/**
 * GET /{projectKey}/in-store/key={storeKey}/me/carts
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyInStoreKeyByStoreKeyMeCartsGet extends ApiMethod<ByProjectKeyInStoreKeyByStoreKeyMeCartsGet, CartPagedQueryResponse> {
    private final String projectKey;
    private final String storeKey;

    public ByProjectKeyInStoreKeyByStoreKeyMeCartsGet(final ApiHttpClient apiHttpClient, final String projectKey, final String storeKey) {
        super(apiHttpClient);
        this.projectKey = projectKey;
        this.storeKey = storeKey;
    }

    @Override
    protected ApiHttpRequest createHttpRequest() {
        String path = String.format("/%s/in-store/key=%s/me/carts", projectKey, storeKey);
        return new ApiHttpRequest(ApiHttpMethod.GET, URI.create(withQueryString(path)), getHeaders(), null);
    }

    @Override
    protected Class<CartPagedQueryResponse> getResultType() {
        return CartPagedQueryResponse.class;
    }
}
