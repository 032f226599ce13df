package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartSetCustomerEmailActionImpl implements MyCartSetCustomerEmailAction, ModelBase {

    private String action;

    private String email;

    @JsonCreator
    MyCartSetCustomerEmailActionImpl(@JsonProperty("email") final String email) {
        this.email = email;
        this.action = "setCustomerEmail";
    }

    public MyCartSetCustomerEmailActionImpl() {
        this.action = "setCustomerEmail";
    }

    @Override
    public String getAction() {
        return this.action;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public void setEmail(final String email) {
        this.email = email;
    }
}
