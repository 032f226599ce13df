package com.fenravik.api.models.type;

import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.function.Function;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class CustomFieldsDraftBuilder implements Builder<CustomFieldsDraft> {

    private TypeResourceIdentifier type;

    private FieldContainer fields;

    public CustomFieldsDraftBuilder type(final TypeResourceIdentifier type) {
        this.type = type;
        return this;
    }

    public CustomFieldsDraftBuilder fields(final FieldContainer fields) {
        this.fields = fields;
        return this;
    }

    public CustomFieldsDraftBuilder type(final Function<TypeResourceIdentifierBuilder, TypeResourceIdentifierBuilder> builder) {
        this.type = builder.apply(TypeResourceIdentifierBuilder.of()).build();
        return this;
    }

    public CustomFieldsDraftBuilder fields(final Function<FieldContainerBuilder, FieldContainerBuilder> builder) {
        this.fields = builder.apply(FieldContainerBuilder.of()).build();
        return this;
    }

    @Override
    public CustomFieldsDraft build() {
        return new CustomFieldsDraftImpl(type, fields);
    }

    public static CustomFieldsDraftBuilder of() {
        return new CustomFieldsDraftBuilder();
    }
}
