package com.fenravik.api.models.me;

import com.fenravik.api.models.common.BaseAddress;
import com.fenravik.api.models.common.BaseAddressBuilder;
import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.function.Function;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartSetBillingAddressActionBuilder implements Builder<MyCartSetBillingAddressAction> {

    private BaseAddress address;

    public MyCartSetBillingAddressActionBuilder address(final BaseAddress address) {
        this.address = address;
        return this;
    }

    public MyCartSetBillingAddressActionBuilder address(final Function<BaseAddressBuilder, BaseAddressBuilder> builder) {
        this.address = builder.apply(BaseAddressBuilder.of()).build();
        return this;
    }

    @Override
    public MyCartSetBillingAddressAction build() {
        return new MyCartSetBillingAddressActionImpl(address);
    }

    public static MyCartSetBillingAddressActionBuilder of() {
        return new MyCartSetBillingAddressActionBuilder();
    }
}
