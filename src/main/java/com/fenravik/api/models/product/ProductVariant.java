package com.fenravik.api.models.product;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.Image;
import com.fenravik.api.models.common.Price;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

/**
 * A product variant.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = ProductVariantImpl.class)
public interface ProductVariant {

    @JsonProperty("id")
    public Long getId();

    @JsonProperty("sku")
    public String getSku();

    @JsonProperty("key")
    public String getKey();

    @JsonProperty("prices")
    public List<Price> getPrices();

    @JsonProperty("attributes")
    public List<Attribute> getAttributes();

    @JsonProperty("images")
    public List<Image> getImages();

    @JsonProperty("isMatchingVariant")
    public Boolean getIsMatchingVariant();

    public void setId(final Long id);

    public void setSku(final String sku);

    public void setKey(final String key);

    public void setPrices(final List<Price> prices);

    public void setAttributes(final List<Attribute> attributes);

    public void setImages(final List<Image> images);

    public void setIsMatchingVariant(final Boolean isMatchingVariant);
}
