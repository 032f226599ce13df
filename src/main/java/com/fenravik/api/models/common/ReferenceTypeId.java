package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonValue;

import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * The resource type a reference points at. toString() gives the JSON value, name() the constant.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public enum ReferenceTypeId {
    CART_DISCOUNT("cart-discount"),
    CATEGORY("category"),
    CHANNEL("channel"),
    PRODUCT_TYPE("product-type"),
    STATE("state"),
    STORE("store"),
    TYPE("type");

    private final String jsonName;

    ReferenceTypeId(final String jsonName) {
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
