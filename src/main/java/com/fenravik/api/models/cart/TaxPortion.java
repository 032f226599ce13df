package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.CentPrecisionMoney;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Part of a taxed price per tax rate.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = TaxPortionImpl.class)
public interface TaxPortion {

    @JsonProperty("name")
    public String getName();

    @JsonProperty("rate")
    public Double getRate();

    @JsonProperty("amount")
    public CentPrecisionMoney getAmount();

    public void setName(final String name);

    public void setRate(final Double rate);

    public void setAmount(final CentPrecisionMoney amount);
}
