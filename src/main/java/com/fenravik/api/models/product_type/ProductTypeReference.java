package com.fenravik.api.models.product_type;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.ReferenceTypeId;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * Reference to a product type; obj is set when expanded.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = ProductTypeReferenceImpl.class)
public interface ProductTypeReference {

    @JsonProperty("typeId")
    public ReferenceTypeId getTypeId();

    @JsonProperty("id")
    public String getId();

    @JsonProperty("obj")
    public ProductType getObj();

    public void setId(final String id);

    public void setObj(final ProductType obj);
}
