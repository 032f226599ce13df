package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Money with the currency's usual fraction digits.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = CentPrecisionMoneyImpl.class)
public interface CentPrecisionMoney extends TypedMoney {

    @JsonProperty("type")
    public MoneyType getType();

    @JsonProperty("currencyCode")
    public String getCurrencyCode();

    @JsonProperty("centAmount")
    public Long getCentAmount();

    @JsonProperty("fractionDigits")
    public Integer getFractionDigits();

    public void setType(final MoneyType type);

    public void setCurrencyCode(final String currencyCode);

    public void setCentAmount(final Long centAmount);

    public void setFractionDigits(final Integer fractionDigits);
}
