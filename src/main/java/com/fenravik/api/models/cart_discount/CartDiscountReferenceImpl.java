package com.fenravik.api.models.cart_discount;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.ReferenceTypeId;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class CartDiscountReferenceImpl implements CartDiscountReference, ModelBase {

    private ReferenceTypeId typeId;

    private String id;

    @JsonCreator
    CartDiscountReferenceImpl(@JsonProperty("id") final String id) {
        this.id = id;
        this.typeId = ReferenceTypeId.CART_DISCOUNT;
    }

    public CartDiscountReferenceImpl() {
        this.typeId = ReferenceTypeId.CART_DISCOUNT;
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
    public void setId(final String id) {
        this.id = id;
    }
}
