package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class MyCartChangeLineItemQuantityActionImpl implements MyCartChangeLineItemQuantityAction, ModelBase {

    private String action;

    private String lineItemId;

    private Long quantity;

    @JsonCreator
    MyCartChangeLineItemQuantityActionImpl(@JsonProperty("lineItemId") final String lineItemId,
            @JsonProperty("quantity") final Long quantity) {
        this.lineItemId = lineItemId;
        this.quantity = quantity;
        this.action = "changeLineItemQuantity";
    }

    public MyCartChangeLineItemQuantityActionImpl() {
        this.action = "changeLineItemQuantity";
    }

    @Override
    public String getAction() {
        return this.action;
    }

    @Override
    public String getLineItemId() {
        return this.lineItemId;
    }

    @Override
    public Long getQuantity() {
        return this.quantity;
    }

    @Override
    public void setLineItemId(final String lineItemId) {
        this.lineItemId = lineItemId;
    }

    @Override
    public void setQuantity(final Long quantity) {
        this.quantity = quantity;
    }
}
