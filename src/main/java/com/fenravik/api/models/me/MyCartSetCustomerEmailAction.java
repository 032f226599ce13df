package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Sets the customer's email on the cart.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = MyCartSetCustomerEmailActionImpl.class)
public interface MyCartSetCustomerEmailAction extends MyCartUpdateAction {

    @JsonProperty("action")
    public String getAction();

    @JsonProperty("email")
    public String getEmail();

    public void setEmail(final String email);

    public static MyCartSetCustomerEmailActionBuilder builder() {
        return MyCartSetCustomerEmailActionBuilder.of();
    }
}
