package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * A new cart of the current customer or anonymous session.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = MyCartDraftImpl.class)
public interface MyCartDraft {

    @JsonProperty("currency")
    public String getCurrency();

    @JsonProperty("country")
    public String getCountry();

    @JsonProperty("customerEmail")
    public String getCustomerEmail();

    public void setCurrency(final String currency);

    public void setCountry(final String country);

    public void setCustomerEmail(final String customerEmail);

    public static MyCartDraftBuilder builder() {
        return MyCartDraftBuilder.of();
    }
}
