package com.fenravik.api.models.me;

import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartSetCustomerEmailActionBuilder implements Builder<MyCartSetCustomerEmailAction> {

    private String email;

    public MyCartSetCustomerEmailActionBuilder email(final String email) {
        this.email = email;
        return this;
    }

    @Override
    public MyCartSetCustomerEmailAction build() {
        return new MyCartSetCustomerEmailActionImpl(email);
    }

    public static MyCartSetCustomerEmailActionBuilder of() {
        return new MyCartSetCustomerEmailActionBuilder();
    }
}
