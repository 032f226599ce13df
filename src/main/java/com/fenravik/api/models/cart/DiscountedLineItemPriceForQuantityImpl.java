package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class DiscountedLineItemPriceForQuantityImpl implements DiscountedLineItemPriceForQuantity, ModelBase {

    private Long quantity;

    private DiscountedLineItemPrice discountedPrice;

    @JsonCreator
    DiscountedLineItemPriceForQuantityImpl(@JsonProperty("quantity") final Long quantity,
            @JsonProperty("discountedPrice") final DiscountedLineItemPrice discountedPrice) {
        this.quantity = quantity;
        this.discountedPrice = discountedPrice;
    }

    public DiscountedLineItemPriceForQuantityImpl() {
    }

    @Override
    public Long getQuantity() {
        return this.quantity;
    }

    @Override
    public DiscountedLineItemPrice getDiscountedPrice() {
        return this.discountedPrice;
    }

    @Override
    public void setQuantity(final Long quantity) {
        this.quantity = quantity;
    }

    @Override
    public void setDiscountedPrice(final DiscountedLineItemPrice discountedPrice) {
        this.discountedPrice = discountedPrice;
    }
}
