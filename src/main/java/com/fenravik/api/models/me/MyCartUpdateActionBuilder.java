package com.fenravik.api.models.me;

import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Entry point to the builder of each cart update action.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartUpdateActionBuilder {

    public MyCartAddLineItemActionBuilder addLineItemBuilder() {
        return MyCartAddLineItemActionBuilder.of();
    }

    public MyCartChangeLineItemQuantityActionBuilder changeLineItemQuantityBuilder() {
        return MyCartChangeLineItemQuantityActionBuilder.of();
    }

    public MyCartSetBillingAddressActionBuilder setBillingAddressBuilder() {
        return MyCartSetBillingAddressActionBuilder.of();
    }

    public MyCartSetCustomerEmailActionBuilder setCustomerEmailBuilder() {
        return MyCartSetCustomerEmailActionBuilder.of();
    }

    public MyCartSetShippingAddressActionBuilder setShippingAddressBuilder() {
        return MyCartSetShippingAddressActionBuilder.of();
    }

    public static MyCartUpdateActionBuilder of() {
        return new MyCartUpdateActionBuilder();
    }
}
