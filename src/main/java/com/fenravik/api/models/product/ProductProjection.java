package com.fenravik.api.models.product;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.LocalizedString;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

/**
 * A product in its current or staged form.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = ProductProjectionImpl.class)
public interface ProductProjection {

    @JsonProperty("id")
    public String getId();

    @JsonProperty("version")
    public Long getVersion();

    @JsonProperty("key")
    public String getKey();

    @JsonProperty("name")
    public LocalizedString getName();

    @JsonProperty("description")
    public LocalizedString getDescription();

    @JsonProperty("slug")
    public LocalizedString getSlug();

    @JsonProperty("masterVariant")
    public ProductVariant getMasterVariant();

    @JsonProperty("variants")
    public List<ProductVariant> getVariants();

    public void setId(final String id);

    public void setVersion(final Long version);

    public void setKey(final String key);

    public void setName(final LocalizedString name);

    public void setDescription(final LocalizedString description);

    public void setSlug(final LocalizedString slug);

    public void setMasterVariant(final ProductVariant masterVariant);

    public void setVariants(final List<ProductVariant> variants);
}
