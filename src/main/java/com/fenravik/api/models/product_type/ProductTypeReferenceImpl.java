package com.fenravik.api.models.product_type;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.ReferenceTypeId;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ProductTypeReferenceImpl implements ProductTypeReference, ModelBase {

    private ReferenceTypeId typeId;

    private String id;

    private ProductType obj;

    @JsonCreator
    ProductTypeReferenceImpl(@JsonProperty("id") final String id,
            @JsonProperty("obj") final ProductType obj) {
        this.id = id;
        this.obj = obj;
        this.typeId = ReferenceTypeId.PRODUCT_TYPE;
    }

    public ProductTypeReferenceImpl() {
        this.typeId = ReferenceTypeId.PRODUCT_TYPE;
    }

    @Override
    public ReferenceTypeId getTypeId() {
        return this.typeId;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public ProductType getObj() {
        return this.obj;
    }

    @Override
    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public void setObj(final ProductType obj) {
        this.obj = obj;
    }
}
