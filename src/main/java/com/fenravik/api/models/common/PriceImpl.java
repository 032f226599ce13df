package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.channel.ChannelReference;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.time.ZonedDateTime;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class PriceImpl implements Price, ModelBase {

    private String id;

    private String key;

    private TypedMoney value;

    private String country;

    private ZonedDateTime validUntil;

    private ChannelReference channel;

    @JsonCreator
    PriceImpl(@JsonProperty("id") final String id,
            @JsonProperty("key") final String key,
            @JsonProperty("value") final TypedMoney value,
            @JsonProperty("country") final String country,
            @JsonProperty("validUntil") final ZonedDateTime validUntil,
            @JsonProperty("channel") final ChannelReference channel) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.country = country;
        this.validUntil = validUntil;
        this.channel = channel;
    }

    public PriceImpl() {
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public TypedMoney getValue() {
        return this.value;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public ZonedDateTime getValidUntil() {
        return this.validUntil;
    }

    @Override
    public ChannelReference getChannel() {
        return this.channel;
    }

    @Override
    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public void setKey(final String key) {
        this.key = key;
    }

    @Override
    public void setValue(final TypedMoney value) {
        this.value = value;
    }

    @Override
    public void setCountry(final String country) {
        this.country = country;
    }

    @Override
    public void setValidUntil(final ZonedDateTime validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public void setChannel(final ChannelReference channel) {
        this.channel = channel;
    }
}
