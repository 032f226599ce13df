package com.fenravik.api.models.product;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.Image;
import com.fenravik.api.models.common.Price;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ProductVariantImpl implements ProductVariant, ModelBase {

    private Long id;

    private String sku;

    private String key;

    private List<Price> prices;

    private List<Attribute> attributes;

    private List<Image> images;

    private Boolean isMatchingVariant;

    @JsonCreator
    ProductVariantImpl(@JsonProperty("id") final Long id,
            @JsonProperty("sku") final String sku,
            @JsonProperty("key") final String key,
            @JsonProperty("prices") final List<Price> prices,
            @JsonProperty("attributes") final List<Attribute> attributes,
            @JsonProperty("images") final List<Image> images,
            @JsonProperty("isMatchingVariant") final Boolean isMatchingVariant) {
        this.id = id;
        this.sku = sku;
        this.key = key;
        this.prices = prices;
        this.attributes = attributes;
        this.images = images;
        this.isMatchingVariant = isMatchingVariant;
    }

    public ProductVariantImpl() {
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public String getSku() {
        return this.sku;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public List<Price> getPrices() {
        return this.prices;
    }

    @Override
    public List<Attribute> getAttributes() {
        return this.attributes;
    }

    @Override
    public List<Image> getImages() {
        return this.images;
    }

    @Override
    public Boolean getIsMatchingVariant() {
        return this.isMatchingVariant;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    @Override
    public void setSku(final String sku) {
        this.sku = sku;
    }

    @Override
    public void setKey(final String key) {
        this.key = key;
    }

    @Override
    public void setPrices(final List<Price> prices) {
        this.prices = prices;
    }

    @Override
    public void setAttributes(final List<Attribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public void setImages(final List<Image> images) {
        this.images = images;
    }

    @Override
    public void setIsMatchingVariant(final Boolean isMatchingVariant) {
        this.isMatchingVariant = isMatchingVariant;
    }
}
