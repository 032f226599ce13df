package com.fenravik.api.models.category;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.LocalizedString;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * A product category.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = CategoryImpl.class)
public interface Category {

    @JsonProperty("id")
    public String getId();

    @JsonProperty("version")
    public Long getVersion();

    @JsonProperty("key")
    public String getKey();

    @JsonProperty("name")
    public LocalizedString getName();

    public void setId(final String id);

    public void setVersion(final Long version);

    public void setKey(final String key);

    public void setName(final LocalizedString name);
}
