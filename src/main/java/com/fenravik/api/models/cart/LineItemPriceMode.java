package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonValue;

import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Where a line item's price comes from. toString() gives the JSON value, name() the constant.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public enum LineItemPriceMode {
    PLATFORM("Platform"),
    EXTERNAL_PRICE("ExternalPrice"),
    EXTERNAL_TOTAL("ExternalTotal");

    private final String jsonName;

    LineItemPriceMode(final String jsonName) {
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
