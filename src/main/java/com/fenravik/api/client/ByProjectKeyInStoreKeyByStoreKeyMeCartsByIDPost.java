package com.fenravik.api.client;

import com.fenravik.api.models.cart.Cart;
import com.fenravik.api.models.me.MyCartUpdate;
import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.ApiHttpMethod;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.BodyApiMethod;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * POST /{projectKey}/in-store/key={storeKey}/me/carts/{ID}
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPost extends BodyApiMethod<ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPost, Cart, MyCartUpdate> {
    private final String projectKey;
    private final String storeKey;
    private final String ID;
    private final MyCartUpdate body;

    public ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPost(final ApiHttpClient apiHttpClient, final String projectKey, final String storeKey, final String ID, final MyCartUpdate body) {
        super(apiHttpClient);
        this.projectKey = projectKey;
        this.storeKey = storeKey;
        this.ID = ID;
        this.body = body;
    }

    @Override
    protected ApiHttpRequest createHttpRequest() {
        return createJsonRequest(ApiHttpMethod.POST, String.format("/%s/in-store/key=%s/me/carts/%s", projectKey, storeKey, ID));
    }

    @Override
    protected Class<Cart> getResultType() {
        return Cart.class;
    }

    @Override
    public MyCartUpdate getBody() {
        return body;
    }
}
