package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartDraftImpl implements MyCartDraft, ModelBase {

    private String currency;

    private String country;

    private String customerEmail;

    @JsonCreator
    MyCartDraftImpl(@JsonProperty("currency") final String currency,
            @JsonProperty("country") final String country,
            @JsonProperty("customerEmail") final String customerEmail) {
        this.currency = currency;
        this.country = country;
        this.customerEmail = customerEmail;
    }

    public MyCartDraftImpl() {
    }

    @Override
    public String getCurrency() {
        return this.currency;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public String getCustomerEmail() {
        return this.customerEmail;
    }

    @Override
    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    @Override
    public void setCountry(final String country) {
        this.country = country;
    }

    @Override
    public void setCustomerEmail(final String customerEmail) {
        this.customerEmail = customerEmail;
    }
}
