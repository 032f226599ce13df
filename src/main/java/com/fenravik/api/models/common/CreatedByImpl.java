package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class CreatedByImpl implements CreatedBy, ModelBase {

    private String clientId;

    private String anonymousId;

    @JsonCreator
    CreatedByImpl(@JsonProperty("clientId") final String clientId,
            @JsonProperty("anonymousId") final String anonymousId) {
        this.clientId = clientId;
        this.anonymousId = anonymousId;
    }

    public CreatedByImpl() {
    }

    @Override
    public String getClientId() {
        return this.clientId;
    }

    @Override
    public String getAnonymousId() {
        return this.anonymousId;
    }

    @Override
    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void setAnonymousId(final String anonymousId) {
        this.anonymousId = anonymousId;
    }
}
