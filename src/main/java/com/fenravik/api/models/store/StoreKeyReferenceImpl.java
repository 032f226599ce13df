package com.fenravik.api.models.store;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.ReferenceTypeId;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class StoreKeyReferenceImpl implements StoreKeyReference, ModelBase {

    private ReferenceTypeId typeId;

    private String key;

    @JsonCreator
    StoreKeyReferenceImpl(@JsonProperty("key") final String key) {
        this.key = key;
        this.typeId = ReferenceTypeId.STORE;
    }

    public StoreKeyReferenceImpl() {
        this.typeId = ReferenceTypeId.STORE;
    }

    @Override
    public ReferenceTypeId getTypeId() {
        return this.typeId;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public void setKey(final String key) {
        this.key = key;
    }
}
