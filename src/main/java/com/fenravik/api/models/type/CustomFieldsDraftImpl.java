package com.fenravik.api.models.type;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class CustomFieldsDraftImpl implements CustomFieldsDraft, ModelBase {

    private TypeResourceIdentifier type;

    private FieldContainer fields;

    @JsonCreator
    CustomFieldsDraftImpl(@JsonProperty("type") final TypeResourceIdentifier type,
            @JsonProperty("fields") final FieldContainer fields) {
        this.type = type;
        this.fields = fields;
    }

    public CustomFieldsDraftImpl() {
    }

    @Override
    public TypeResourceIdentifier getType() {
        return this.type;
    }

    @Override
    public FieldContainer getFields() {
        return this.fields;
    }

    @Override
    public void setType(final TypeResourceIdentifier type) {
        this.type = type;
    }

    @Override
    public void setFields(final FieldContainer fields) {
        this.fields = fields;
    }
}
