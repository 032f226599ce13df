package com.fenravik.api.models.type;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.Map;

/**
 * Custom field values by field name, written as a JSON object.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = FieldContainerImpl.class)
public interface FieldContainer {

    public Map<String, Object> values();

    public void setValue(final String key, final Object value);

    public static FieldContainerBuilder builder() {
        return FieldContainerBuilder.of();
    }
}
