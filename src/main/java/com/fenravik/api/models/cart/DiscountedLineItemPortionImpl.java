package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.cart_discount.CartDiscountReference;
import com.fenravik.api.models.common.TypedMoney;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class DiscountedLineItemPortionImpl implements DiscountedLineItemPortion, ModelBase {

    private CartDiscountReference discount;

    private TypedMoney discountedAmount;

    @JsonCreator
    DiscountedLineItemPortionImpl(@JsonProperty("discount") final CartDiscountReference discount,
            @JsonProperty("discountedAmount") final TypedMoney discountedAmount) {
        this.discount = discount;
        this.discountedAmount = discountedAmount;
    }

    public DiscountedLineItemPortionImpl() {
    }

    @Override
    public CartDiscountReference getDiscount() {
        return this.discount;
    }

    @Override
    public TypedMoney getDiscountedAmount() {
        return this.discountedAmount;
    }

    @Override
    public void setDiscount(final CartDiscountReference discount) {
        this.discount = discount;
    }

    @Override
    public void setDiscountedAmount(final TypedMoney discountedAmount) {
        this.discountedAmount = discountedAmount;
    }
}
