package com.fenravik.api.models.tax_category;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class TaxRateImpl implements TaxRate, ModelBase {

    private String id;

    private String key;

    private String name;

    private Double amount;

    private Boolean includedInPrice;

    private String country;

    private String state;

    @JsonCreator
    TaxRateImpl(@JsonProperty("id") final String id,
            @JsonProperty("key") final String key,
            @JsonProperty("name") final String name,
            @JsonProperty("amount") final Double amount,
            @JsonProperty("includedInPrice") final Boolean includedInPrice,
            @JsonProperty("country") final String country,
            @JsonProperty("state") final String state) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.amount = amount;
        this.includedInPrice = includedInPrice;
        this.country = country;
        this.state = state;
    }

    public TaxRateImpl() {
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Double getAmount() {
        return this.amount;
    }

    @Override
    public Boolean getIncludedInPrice() {
        return this.includedInPrice;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public String getState() {
        return this.state;
    }

    @Override
    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public void setKey(final String key) {
        this.key = key;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setAmount(final Double amount) {
        this.amount = amount;
    }

    @Override
    public void setIncludedInPrice(final Boolean includedInPrice) {
        this.includedInPrice = includedInPrice;
    }

    @Override
    public void setCountry(final String country) {
        this.country = country;
    }

    @Override
    public void setState(final String state) {
        this.state = state;
    }
}
