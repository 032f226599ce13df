package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonValue;

import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * State of a cart. toString() gives the JSON value, name() the constant.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public enum CartState {
    ACTIVE("Active"),
    MERGED("Merged"),
    ORDERED("Ordered"),
    FROZEN("Frozen");

    private final String jsonName;

    CartState(final String jsonName) {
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
