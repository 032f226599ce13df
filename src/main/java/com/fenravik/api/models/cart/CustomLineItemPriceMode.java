package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonValue;

import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Whether cart discounts apply to a custom line item. toString() gives the JSON value, name() the constant.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public enum CustomLineItemPriceMode {
    STANDARD("Standard"),
    EXTERNAL("External");

    private final String jsonName;

    CustomLineItemPriceMode(final String jsonName) {
        this.jsonName = jsonName;
    }

    @JsonValue
    public String getJsonName() {
        return jsonName;
    }

    @Override
    public String toString() {
        return jsonName;
    }
}
