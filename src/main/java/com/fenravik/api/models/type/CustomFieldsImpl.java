package com.fenravik.api.models.type;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class CustomFieldsImpl implements CustomFields, ModelBase {

    private TypeReference type;

    private FieldContainer fields;

    @JsonCreator
    CustomFieldsImpl(@JsonProperty("type") final TypeReference type,
            @JsonProperty("fields") final FieldContainer fields) {
        this.type = type;
        this.fields = fields;
    }

    public CustomFieldsImpl() {
    }

    @Override
    public TypeReference getType() {
        return this.type;
    }

    @Override
    public FieldContainer getFields() {
        return this.fields;
    }

    @Override
    public void setType(final TypeReference type) {
        this.type = type;
    }

    @Override
    public void setFields(final FieldContainer fields) {
        this.fields = fields;
    }
}
