package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.CentPrecisionMoney;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class TaxedItemPriceImpl implements TaxedItemPrice, ModelBase {

    private CentPrecisionMoney totalNet;

    private CentPrecisionMoney totalGross;

    private CentPrecisionMoney totalTax;

    @JsonCreator
    TaxedItemPriceImpl(@JsonProperty("totalNet") final CentPrecisionMoney totalNet,
            @JsonProperty("totalGross") final CentPrecisionMoney totalGross,
            @JsonProperty("totalTax") final CentPrecisionMoney totalTax) {
        this.totalNet = totalNet;
        this.totalGross = totalGross;
        this.totalTax = totalTax;
    }

    public TaxedItemPriceImpl() {
    }

    @Override
    public CentPrecisionMoney getTotalNet() {
        return this.totalNet;
    }

    @Override
    public CentPrecisionMoney getTotalGross() {
        return this.totalGross;
    }

    @Override
    public CentPrecisionMoney getTotalTax() {
        return this.totalTax;
    }

    @Override
    public void setTotalNet(final CentPrecisionMoney totalNet) {
        this.totalNet = totalNet;
    }

    @Override
    public void setTotalGross(final CentPrecisionMoney totalGross) {
        this.totalGross = totalGross;
    }

    @Override
    public void setTotalTax(final CentPrecisionMoney totalTax) {
        this.totalTax = totalTax;
    }
}
