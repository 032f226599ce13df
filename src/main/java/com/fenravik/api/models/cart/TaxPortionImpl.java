package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.CentPrecisionMoney;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class TaxPortionImpl implements TaxPortion, ModelBase {

    private String name;

    private Double rate;

    private CentPrecisionMoney amount;

    @JsonCreator
    TaxPortionImpl(@JsonProperty("name") final String name,
            @JsonProperty("rate") final Double rate,
            @JsonProperty("amount") final CentPrecisionMoney amount) {
        this.name = name;
        this.rate = rate;
        this.amount = amount;
    }

    public TaxPortionImpl() {
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Double getRate() {
        return this.rate;
    }

    @Override
    public CentPrecisionMoney getAmount() {
        return this.amount;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setRate(final Double rate) {
        this.rate = rate;
    }

    @Override
    public void setAmount(final CentPrecisionMoney amount) {
        this.amount = amount;
    }
}
