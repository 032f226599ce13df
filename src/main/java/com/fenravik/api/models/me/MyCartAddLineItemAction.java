package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.channel.ChannelResourceIdentifier;
import com.fenravik.api.models.type.CustomFieldsDraft;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Adds a product variant to the cart.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = MyCartAddLineItemActionImpl.class)
public interface MyCartAddLineItemAction extends MyCartUpdateAction {

    @JsonProperty("action")
    public String getAction();

    @JsonProperty("productId")
    public String getProductId();

    @JsonProperty("variantId")
    public Long getVariantId();

    @JsonProperty("quantity")
    public Long getQuantity();

    @JsonProperty("distributionChannel")
    public ChannelResourceIdentifier getDistributionChannel();

    @JsonProperty("custom")
    public CustomFieldsDraft getCustom();

    public void setProductId(final String productId);

    public void setVariantId(final Long variantId);

    public void setQuantity(final Long quantity);

    public void setDistributionChannel(final ChannelResourceIdentifier distributionChannel);

    public void setCustom(final CustomFieldsDraft custom);

    public static MyCartAddLineItemActionBuilder builder() {
        return MyCartAddLineItemActionBuilder.of();
    }
}
