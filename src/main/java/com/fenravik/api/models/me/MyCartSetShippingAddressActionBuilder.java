package com.fenravik.api.models.me;

import com.fenravik.api.models.common.BaseAddress;
import com.fenravik.api.models.common.BaseAddressBuilder;
import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.function.Function;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartSetShippingAddressActionBuilder implements Builder<MyCartSetShippingAddressAction> {

    private BaseAddress address;

    public MyCartSetShippingAddressActionBuilder address(final BaseAddress address) {
        this.address = address;
        return this;
    }

    public MyCartSetShippingAddressActionBuilder address(final Function<BaseAddressBuilder, BaseAddressBuilder> builder) {
        this.address = builder.apply(BaseAddressBuilder.of()).build();
        return this;
    }

    @Override
    public MyCartSetShippingAddressAction build() {
        return new MyCartSetShippingAddressActionImpl(address);
    }

    public static MyCartSetShippingAddressActionBuilder of() {
        return new MyCartSetShippingAddressActionBuilder();
    }
}
