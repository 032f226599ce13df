package com.fenravik.api.models.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.state.StateReference;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * How many items are in a state.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = ItemStateImpl.class)
public interface ItemState {

    @JsonProperty("quantity")
    public Long getQuantity();

    @JsonProperty("state")
    public StateReference getState();

    public void setQuantity(final Long quantity);

    public void setState(final StateReference state);
}
