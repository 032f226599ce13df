package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.HashMap;
import java.util.Map;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class LocalizedStringImpl implements LocalizedString, ModelBase {

    private final Map<String, String> values = new HashMap<>();

    public LocalizedStringImpl() {
    }

    @Override
    @JsonAnyGetter
    public Map<String, String> values() {
        return values;
    }

    @Override
    @JsonAnySetter
    public void setValue(final String locale, final String value) {
        values.put(locale, value);
    }
}
