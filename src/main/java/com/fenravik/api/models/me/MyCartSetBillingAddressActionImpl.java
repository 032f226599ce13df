package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.BaseAddress;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartSetBillingAddressActionImpl implements MyCartSetBillingAddressAction, ModelBase {

    private String action;

    private BaseAddress address;

    @JsonCreator
    MyCartSetBillingAddressActionImpl(@JsonProperty("address") final BaseAddress address) {
        this.address = address;
        this.action = "setBillingAddress";
    }

    public MyCartSetBillingAddressActionImpl() {
        this.action = "setBillingAddress";
    }

    @Override
    public String getAction() {
        return this.action;
    }

    @Override
    public BaseAddress getAddress() {
        return this.address;
    }

    @Override
    public void setAddress(final BaseAddress address) {
        this.address = address;
    }
}
