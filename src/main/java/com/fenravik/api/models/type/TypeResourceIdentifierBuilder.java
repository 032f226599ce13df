package com.fenravik.api.models.type;

import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class TypeResourceIdentifierBuilder implements Builder<TypeResourceIdentifier> {

    private String id;

    private String key;

    public TypeResourceIdentifierBuilder id(final String id) {
        this.id = id;
        return this;
    }

    public TypeResourceIdentifierBuilder key(final String key) {
        this.key = key;
        return this;
    }

    @Override
    public TypeResourceIdentifier build() {
        return new TypeResourceIdentifierImpl(id, key);
    }

    public static TypeResourceIdentifierBuilder of() {
        return new TypeResourceIdentifierBuilder();
    }
}
