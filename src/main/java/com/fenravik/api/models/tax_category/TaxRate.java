package com.fenravik.api.models.tax_category;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * A tax rate.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = TaxRateImpl.class)
public interface TaxRate {

    @JsonProperty("id")
    public String getId();

    @JsonProperty("key")
    public String getKey();

    @JsonProperty("name")
    public String getName();

    @JsonProperty("amount")
    public Double getAmount();

    @JsonProperty("includedInPrice")
    public Boolean getIncludedInPrice();

    @JsonProperty("country")
    public String getCountry();

    @JsonProperty("state")
    public String getState();

    public void setId(final String id);

    public void setKey(final String key);

    public void setName(final String name);

    public void setAmount(final Double amount);

    public void setIncludedInPrice(final Boolean includedInPrice);

    public void setCountry(final String country);

    public void setState(final String state);
}
