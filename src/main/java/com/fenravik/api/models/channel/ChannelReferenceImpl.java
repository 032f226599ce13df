package com.fenravik.api.models.channel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.ReferenceTypeId;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ChannelReferenceImpl implements ChannelReference, ModelBase {

    private ReferenceTypeId typeId;

    private String id;

    @JsonCreator
    ChannelReferenceImpl(@JsonProperty("id") final String id) {
        this.id = id;
        this.typeId = ReferenceTypeId.CHANNEL;
    }

    public ChannelReferenceImpl() {
        this.typeId = ReferenceTypeId.CHANNEL;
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
