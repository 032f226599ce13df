package com.fenravik.api.models.me;

import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartDraftBuilder implements Builder<MyCartDraft> {

    private String currency;

    private String country;

    private String customerEmail;

    public MyCartDraftBuilder currency(final String currency) {
        this.currency = currency;
        return this;
    }

    public MyCartDraftBuilder country(final String country) {
        this.country = country;
        return this;
    }

    public MyCartDraftBuilder customerEmail(final String customerEmail) {
        this.customerEmail = customerEmail;
        return this;
    }

    @Override
    public MyCartDraft build() {
        return new MyCartDraftImpl(currency, country, customerEmail);
    }

    public static MyCartDraftBuilder of() {
        return new MyCartDraftBuilder();
    }
}
