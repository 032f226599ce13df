package com.fenravik.api.models.cart;

import com.fenravik.api.models.common.CentPrecisionMoney;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

/**
 * Taxed total of a cart.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = TaxedPriceImpl.class)
public interface TaxedPrice {

    @JsonProperty("totalNet")
    public CentPrecisionMoney getTotalNet();

    @JsonProperty("totalGross")
    public CentPrecisionMoney getTotalGross();

    @JsonProperty("taxPortions")
    public List<TaxPortion> getTaxPortions();

    @JsonProperty("totalTax")
    public CentPrecisionMoney getTotalTax();

    public void setTotalNet(final CentPrecisionMoney totalNet);

    public void setTotalGross(final CentPrecisionMoney totalGross);

    @JsonIgnore
    public void setTaxPortions(final TaxPortion... taxPortions);

    public void setTaxPortions(final List<TaxPortion> taxPortions);

    public void setTotalTax(final CentPrecisionMoney totalTax);
}
