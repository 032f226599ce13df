package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.TypedMoney;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

/**
 * A discounted unit price.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = DiscountedLineItemPriceImpl.class)
public interface DiscountedLineItemPrice {

    @JsonProperty("value")
    public TypedMoney getValue();

    @JsonProperty("includedDiscounts")
    public List<DiscountedLineItemPortion> getIncludedDiscounts();

    public void setValue(final TypedMoney value);

    public void setIncludedDiscounts(final List<DiscountedLineItemPortion> includedDiscounts);
}
