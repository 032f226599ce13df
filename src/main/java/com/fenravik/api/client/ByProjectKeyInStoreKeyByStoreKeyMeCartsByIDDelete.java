package com.fenravik.api.client;

import com.fenravik.api.models.cart.Cart;
import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.ApiHttpMethod;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.ApiMethod;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.net.URI;

/**
 * DELETE /{projectKey}/in-store/key={storeKey}/me/carts/{ID}
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete extends ApiMethod<ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete, Cart> {
    private final String projectKey;
    private final String storeKey;
    private final String ID;

    public ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete(final ApiHttpClient apiHttpClient, final String projectKey, final String storeKey, final String ID) {
        super(apiHttpClient);
        this.projectKey = projectKey;
        this.storeKey = storeKey;
        this.ID = ID;
    }

    @Override
    protected ApiHttpRequest createHttpRequest() {
        String path = String.format("/%s/in-store/key=%s/me/carts/%s", projectKey, storeKey, ID);
        return new ApiHttpRequest(ApiHttpMethod.DELETE, URI.create(withQueryString(path)), getHeaders(), null);
    }

    @Override
    protected Class<Cart> getResultType() {
        return Cart.class;
    }

    public <TValue> ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete withVersion(final TValue version) {
        return addQueryParam("version", version);
    }
}
