package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * One change to a cart, told apart by its "action" field.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "action")
@JsonSubTypes({
    @JsonSubTypes.Type(value = MyCartAddLineItemActionImpl.class, name = "addLineItem"),
    @JsonSubTypes.Type(value = MyCartChangeLineItemQuantityActionImpl.class, name = "changeLineItemQuantity"),
    @JsonSubTypes.Type(value = MyCartSetBillingAddressActionImpl.class, name = "setBillingAddress"),
    @JsonSubTypes.Type(value = MyCartSetCustomerEmailActionImpl.class, name = "setCustomerEmail"),
    @JsonSubTypes.Type(value = MyCartSetShippingAddressActionImpl.class, name = "setShippingAddress")
})
public interface MyCartUpdateAction {

    public String getAction();

    public static MyCartUpdateActionBuilder builder() {
        return MyCartUpdateActionBuilder.of();
    }
}
