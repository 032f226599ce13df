package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.channel.ChannelResourceIdentifier;
import com.fenravik.api.models.type.CustomFieldsDraft;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartAddLineItemActionImpl implements MyCartAddLineItemAction, ModelBase {

    private String action;

    private String productId;

    private Long variantId;

    private Long quantity;

    private ChannelResourceIdentifier distributionChannel;

    private CustomFieldsDraft custom;

    @JsonCreator
    MyCartAddLineItemActionImpl(@JsonProperty("productId") final String productId,
            @JsonProperty("variantId") final Long variantId,
            @JsonProperty("quantity") final Long quantity,
            @JsonProperty("distributionChannel") final ChannelResourceIdentifier distributionChannel,
            @JsonProperty("custom") final CustomFieldsDraft custom) {
        this.productId = productId;
        this.variantId = variantId;
        this.quantity = quantity;
        this.distributionChannel = distributionChannel;
        this.custom = custom;
        this.action = "addLineItem";
    }

    public MyCartAddLineItemActionImpl() {
        this.action = "addLineItem";
    }

    @Override
    public String getAction() {
        return this.action;
    }

    @Override
    public String getProductId() {
        return this.productId;
    }

    @Override
    public Long getVariantId() {
        return this.variantId;
    }

    @Override
    public Long getQuantity() {
        return this.quantity;
    }

    @Override
    public ChannelResourceIdentifier getDistributionChannel() {
        return this.distributionChannel;
    }

    @Override
    public CustomFieldsDraft getCustom() {
        return this.custom;
    }

    @Override
    public void setProductId(final String productId) {
        this.productId = productId;
    }

    @Override
    public void setVariantId(final Long variantId) {
        this.variantId = variantId;
    }

    @Override
    public void setQuantity(final Long quantity) {
        this.quantity = quantity;
    }

    @Override
    public void setDistributionChannel(final ChannelResourceIdentifier distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    @Override
    public void setCustom(final CustomFieldsDraft custom) {
        this.custom = custom;
    }
}
