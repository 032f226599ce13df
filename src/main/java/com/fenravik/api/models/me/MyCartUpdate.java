package com.fenravik.api.models.me;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

/**
 * Update actions applied together to one cart version.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = MyCartUpdateImpl.class)
public interface MyCartUpdate {

    @JsonProperty("version")
    public Long getVersion();

    @JsonProperty("actions")
    public List<MyCartUpdateAction> getActions();

    public void setVersion(final Long version);

    public void setActions(final List<MyCartUpdateAction> actions);

    public static MyCartUpdateBuilder builder() {
        return MyCartUpdateBuilder.of();
    }
}
