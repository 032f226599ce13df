package com.fenravik.api.client;

import com.fenravik.api.models.cart.Cart;
import com.fenravik.api.models.me.MyCartDraft;
import io.zalsavan.rmf.base.client.ApiHttpClient;
import io.zalsavan.rmf.base.client.ApiHttpMethod;
import io.zalsavan.rmf.base.client.ApiHttpRequest;
import io.zalsavan.rmf.base.client.BodyApiMethod;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * POST /{projectKey}/in-store/key={storeKey}/me/carts
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ByProjectKeyInStoreKeyByStoreKeyMeCartsPost extends BodyApiMethod<ByProjectKeyInStoreKeyByStoreKeyMeCartsPost, Cart, MyCartDraft> {
    private final String projectKey;
    private final String storeKey;
    private final MyCartDraft body;

    public ByProjectKeyInStoreKeyByStoreKeyMeCartsPost(final ApiHttpClient apiHttpClient, final String projectKey, final String storeKey, final MyCartDraft body) {
        super(apiHttpClient);
        this.projectKey = projectKey;
        this.storeKey = storeKey;
        this.body = body;
    }

    @Override
    protected ApiHttpRequest createHttpRequest() {
        return createJsonRequest(ApiHttpMethod.POST, String.format("/%s/in-store/key=%s/me/carts", projectKey, storeKey));
    }

    @Override
    protected Class<Cart> getResultType() {
        return Cart.class;
    }

    @Override
    public MyCartDraft getBody() {
        return body;
    }
}
