package com.fenravik.api.models.type;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Custom fields of a resource.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = CustomFieldsImpl.class)
public interface CustomFields {

    @JsonProperty("type")
    public TypeReference getType();

    @JsonProperty("fields")
    public FieldContainer getFields();

    public void setType(final TypeReference type);

    public void setFields(final FieldContainer fields);
}
