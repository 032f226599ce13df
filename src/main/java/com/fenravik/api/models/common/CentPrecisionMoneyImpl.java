package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class CentPrecisionMoneyImpl implements CentPrecisionMoney, ModelBase {

    private MoneyType type;

    private String currencyCode;

    private Long centAmount;

    private Integer fractionDigits;

    @JsonCreator
    CentPrecisionMoneyImpl(@JsonProperty("type") final MoneyType type,
            @JsonProperty("currencyCode") final String currencyCode,
            @JsonProperty("centAmount") final Long centAmount,
            @JsonProperty("fractionDigits") final Integer fractionDigits) {
        this.type = type;
        this.currencyCode = currencyCode;
        this.centAmount = centAmount;
        this.fractionDigits = fractionDigits;
    }

    public CentPrecisionMoneyImpl() {
    }

    @Override
    public MoneyType getType() {
        return this.type;
    }

    @Override
    public String getCurrencyCode() {
        return this.currencyCode;
    }

    @Override
    public Long getCentAmount() {
        return this.centAmount;
    }

    @Override
    public Integer getFractionDigits() {
        return this.fractionDigits;
    }

    @Override
    public void setType(final MoneyType type) {
        this.type = type;
    }

    @Override
    public void setCurrencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public void setCentAmount(final Long centAmount) {
        this.centAmount = centAmount;
    }

    @Override
    public void setFractionDigits(final Integer fractionDigits) {
        this.fractionDigits = fractionDigits;
    }
}
