package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonValue;

import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Whether a cart has one or several shipping methods. toString() gives the JSON value, name() the constant.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public enum ShippingMode {
    SINGLE("Single"),
    MULTIPLE("Multiple");

    private final String jsonName;

    ShippingMode(final String jsonName) {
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
