package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.TypedMoney;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class DiscountedLineItemPriceImpl implements DiscountedLineItemPrice, ModelBase {

    private TypedMoney value;

    private List<DiscountedLineItemPortion> includedDiscounts;

    @JsonCreator
    DiscountedLineItemPriceImpl(@JsonProperty("value") final TypedMoney value,
            @JsonProperty("includedDiscounts") final List<DiscountedLineItemPortion> includedDiscounts) {
        this.value = value;
        this.includedDiscounts = includedDiscounts;
    }

    public DiscountedLineItemPriceImpl() {
    }

    @Override
    public TypedMoney getValue() {
        return this.value;
    }

    @Override
    public List<DiscountedLineItemPortion> getIncludedDiscounts() {
        return this.includedDiscounts;
    }

    @Override
    public void setValue(final TypedMoney value) {
        this.value = value;
    }

    @Override
    public void setIncludedDiscounts(final List<DiscountedLineItemPortion> includedDiscounts) {
        this.includedDiscounts = includedDiscounts;
    }
}
