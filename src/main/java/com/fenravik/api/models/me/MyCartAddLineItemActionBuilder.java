package com.fenravik.api.models.me;

import com.fenravik.api.models.channel.ChannelResourceIdentifier;
import com.fenravik.api.models.channel.ChannelResourceIdentifierBuilder;
import com.fenravik.api.models.type.CustomFieldsDraft;
import com.fenravik.api.models.type.CustomFieldsDraftBuilder;
import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.function.Function;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartAddLineItemActionBuilder implements Builder<MyCartAddLineItemAction> {

    private String productId;

    private Long variantId;

    private Long quantity;

    private ChannelResourceIdentifier distributionChannel;

    private CustomFieldsDraft custom;

    public MyCartAddLineItemActionBuilder productId(final String productId) {
        this.productId = productId;
        return this;
    }

    public MyCartAddLineItemActionBuilder variantId(final Long variantId) {
        this.variantId = variantId;
        return this;
    }

    public MyCartAddLineItemActionBuilder quantity(final Long quantity) {
        this.quantity = quantity;
        return this;
    }

    public MyCartAddLineItemActionBuilder distributionChannel(final ChannelResourceIdentifier distributionChannel) {
        this.distributionChannel = distributionChannel;
        return this;
    }

    public MyCartAddLineItemActionBuilder custom(final CustomFieldsDraft custom) {
        this.custom = custom;
        return this;
    }

    public MyCartAddLineItemActionBuilder distributionChannel(final Function<ChannelResourceIdentifierBuilder, ChannelResourceIdentifierBuilder> builder) {
        this.distributionChannel = builder.apply(ChannelResourceIdentifierBuilder.of()).build();
        return this;
    }

    public MyCartAddLineItemActionBuilder custom(final Function<CustomFieldsDraftBuilder, CustomFieldsDraftBuilder> builder) {
        this.custom = builder.apply(CustomFieldsDraftBuilder.of()).build();
        return this;
    }

    @Override
    public MyCartAddLineItemAction build() {
        return new MyCartAddLineItemActionImpl(productId, variantId, quantity, distributionChannel, custom);
    }

    public static MyCartAddLineItemActionBuilder of() {
        return new MyCartAddLineItemActionBuilder();
    }
}
