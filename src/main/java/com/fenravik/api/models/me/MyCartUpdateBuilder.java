package com.fenravik.api.models.me;

import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartUpdateBuilder implements Builder<MyCartUpdate> {

    private Long version;

    private List<MyCartUpdateAction> actions;

    public MyCartUpdateBuilder version(final Long version) {
        this.version = version;
        return this;
    }

    public MyCartUpdateBuilder actions(final MyCartUpdateAction... actions) {
        this.actions = new ArrayList<>(Arrays.asList(actions));
        return this;
    }

    public MyCartUpdateBuilder actions(final List<MyCartUpdateAction> actions) {
        this.actions = actions;
        return this;
    }

    @Override
    public MyCartUpdate build() {
        return new MyCartUpdateImpl(version, actions);
    }

    public static MyCartUpdateBuilder of() {
        return new MyCartUpdateBuilder();
    }
}
