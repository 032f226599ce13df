package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.CentPrecisionMoney;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Taxed price of a line item.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = TaxedItemPriceImpl.class)
public interface TaxedItemPrice {

    @JsonProperty("totalNet")
    public CentPrecisionMoney getTotalNet();

    @JsonProperty("totalGross")
    public CentPrecisionMoney getTotalGross();

    @JsonProperty("totalTax")
    public CentPrecisionMoney getTotalTax();

    public void setTotalNet(final CentPrecisionMoney totalNet);

    public void setTotalGross(final CentPrecisionMoney totalGross);

    public void setTotalTax(final CentPrecisionMoney totalTax);
}
