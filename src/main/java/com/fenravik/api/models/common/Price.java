package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.channel.ChannelReference;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.time.ZonedDateTime;

/**
 * A price of a product variant.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = PriceImpl.class)
public interface Price {

    @JsonProperty("id")
    public String getId();

    @JsonProperty("key")
    public String getKey();

    @JsonProperty("value")
    public TypedMoney getValue();

    @JsonProperty("country")
    public String getCountry();

    @JsonProperty("validUntil")
    public ZonedDateTime getValidUntil();

    @JsonProperty("channel")
    public ChannelReference getChannel();

    public void setId(final String id);

    public void setKey(final String key);

    public void setValue(final TypedMoney value);

    public void setCountry(final String country);

    public void setValidUntil(final ZonedDateTime validUntil);

    public void setChannel(final ChannelReference channel);
}
