package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.cart_discount.CartDiscountReference;
import com.fenravik.api.models.common.TypedMoney;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Amount one cart discount takes off.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = DiscountedLineItemPortionImpl.class)
public interface DiscountedLineItemPortion {

    @JsonProperty("discount")
    public CartDiscountReference getDiscount();

    @JsonProperty("discountedAmount")
    public TypedMoney getDiscountedAmount();

    public void setDiscount(final CartDiscountReference discount);

    public void setDiscountedAmount(final TypedMoney discountedAmount);
}
