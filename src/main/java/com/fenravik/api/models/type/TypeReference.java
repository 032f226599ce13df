package com.fenravik.api.models.type;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.ReferenceTypeId;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Reference to a custom type.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = TypeReferenceImpl.class)
public interface TypeReference {

    @JsonProperty("typeId")
    public ReferenceTypeId getTypeId();

    @JsonProperty("id")
    public String getId();

    public void setId(final String id);
}
