package com.fenravik.api.models.type;

import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.HashMap;
import java.util.Map;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class FieldContainerBuilder implements Builder<FieldContainer> {

    private Map<String, Object> values = new HashMap<>();

    /**
     * Sets one field; a later value for the same key replaces the earlier one.
     */
    public FieldContainerBuilder addValue(final String key, final Object value) {
        this.values.put(key, value);
        return this;
    }

    public FieldContainerBuilder values(final Map<String, Object> values) {
        this.values = values;
        return this;
    }

    @Override
    public FieldContainer build() {
        return new FieldContainerImpl(values);
    }

    public static FieldContainerBuilder of() {
        return new FieldContainerBuilder();
    }
}
