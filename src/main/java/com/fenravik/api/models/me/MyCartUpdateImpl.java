package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartUpdateImpl implements MyCartUpdate, ModelBase {

    private Long version;

    private List<MyCartUpdateAction> actions;

    @JsonCreator
    MyCartUpdateImpl(@JsonProperty("version") final Long version,
            @JsonProperty("actions") final List<MyCartUpdateAction> actions) {
        this.version = version;
        this.actions = actions;
    }

    public MyCartUpdateImpl() {
    }

    @Override
    public Long getVersion() {
        return this.version;
    }

    @Override
    public List<MyCartUpdateAction> getActions() {
        return this.actions;
    }

    @Override
    public void setVersion(final Long version) {
        this.version = version;
    }

    @Override
    public void setActions(final List<MyCartUpdateAction> actions) {
        this.actions = actions;
    }
}
