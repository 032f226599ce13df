package com.fenravik.api.models.channel;

import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ChannelResourceIdentifierBuilder implements Builder<ChannelResourceIdentifier> {

    private String id;

    private String key;

    public ChannelResourceIdentifierBuilder id(final String id) {
        this.id = id;
        return this;
    }

    public ChannelResourceIdentifierBuilder key(final String key) {
        this.key = key;
        return this;
    }

    @Override
    public ChannelResourceIdentifier build() {
        return new ChannelResourceIdentifierImpl(id, key);
    }

    public static ChannelResourceIdentifierBuilder of() {
        return new ChannelResourceIdentifierBuilder();
    }
}
