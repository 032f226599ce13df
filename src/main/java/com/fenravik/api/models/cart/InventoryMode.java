package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonValue;

import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * How a cart uses inventory. toString() gives the JSON value, name() the constant.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public enum InventoryMode {
    NONE("None"),
    TRACK_ONLY("TrackOnly"),
    RESERVE_ON_ORDER("ReserveOnOrder");

    private final String jsonName;

    InventoryMode(final String jsonName) {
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
