package com.fenravik.api.models.type;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Custom fields to set on a resource.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = CustomFieldsDraftImpl.class)
public interface CustomFieldsDraft {

    @JsonProperty("type")
    public TypeResourceIdentifier getType();

    @JsonProperty("fields")
    public FieldContainer getFields();

    public void setType(final TypeResourceIdentifier type);

    public void setFields(final FieldContainer fields);

    public static CustomFieldsDraftBuilder builder() {
        return CustomFieldsDraftBuilder.of();
    }
}
