package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Discounted price for part of a line item's quantity.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = DiscountedLineItemPriceForQuantityImpl.class)
public interface DiscountedLineItemPriceForQuantity {

    @JsonProperty("quantity")
    public Long getQuantity();

    @JsonProperty("discountedPrice")
    public DiscountedLineItemPrice getDiscountedPrice();

    public void setQuantity(final Long quantity);

    public void setDiscountedPrice(final DiscountedLineItemPrice discountedPrice);
}
