package com.fenravik.api.models.product;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class AttributeImpl implements Attribute, ModelBase {

    private String name;

    private Object value;

    @JsonCreator
    AttributeImpl(@JsonProperty("name") final String name,
            @JsonProperty("value") final Object value) {
        this.name = name;
        this.value = value;
    }

    public AttributeImpl() {
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void setValue(final Object value) {
        this.value = value;
    }
}
