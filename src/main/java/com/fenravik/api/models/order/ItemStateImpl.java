package com.fenravik.api.models.order;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.state.StateReference;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ItemStateImpl implements ItemState, ModelBase {

    private Long quantity;

    private StateReference state;

    @JsonCreator
    ItemStateImpl(@JsonProperty("quantity") final Long quantity,
            @JsonProperty("state") final StateReference state) {
        this.quantity = quantity;
        this.state = state;
    }

    public ItemStateImpl() {
    }

    @Override
    public Long getQuantity() {
        return this.quantity;
    }

    @Override
    public StateReference getState() {
        return this.state;
    }

    @Override
    public void setQuantity(final Long quantity) {
        this.quantity = quantity;
    }

    @Override
    public void setState(final StateReference state) {
        this.state = state;
    }
}
