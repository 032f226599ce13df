package com.fenravik.api.models.channel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.ReferenceTypeId;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ChannelResourceIdentifierImpl implements ChannelResourceIdentifier, ModelBase {

    private ReferenceTypeId typeId;

    private String id;

    private String key;

    @JsonCreator
    ChannelResourceIdentifierImpl(@JsonProperty("id") final String id,
            @JsonProperty("key") final String key) {
        this.id = id;
        this.key = key;
        this.typeId = ReferenceTypeId.CHANNEL;
    }

    public ChannelResourceIdentifierImpl() {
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
    public String getKey() {
        return this.key;
    }

    @Override
    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public void setKey(final String key) {
        this.key = key;
    }
}
