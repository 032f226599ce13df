package com.fenravik.api.models.type;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.HashMap;
import java.util.Map;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class FieldContainerImpl implements FieldContainer, ModelBase {

    private Map<String, Object> values = new HashMap<>();

    public FieldContainerImpl(final Map<String, Object> values) {
        this.values = values;
    }

    public FieldContainerImpl() {
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> values() {
        return values;
    }

    @Override
    @JsonAnySetter
    public void setValue(final String key, final Object value) {
        values.put(key, value);
    }
}
