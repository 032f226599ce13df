package com.fenravik.api.models.store;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.ReferenceTypeId;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Reference to a store by key.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = StoreKeyReferenceImpl.class)
public interface StoreKeyReference {

    @JsonProperty("typeId")
    public ReferenceTypeId getTypeId();

    @JsonProperty("key")
    public String getKey();

    public void setKey(final String key);
}
