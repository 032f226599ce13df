package com.fenravik.api.models.product;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.LocalizedString;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.List;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ProductProjectionImpl implements ProductProjection, ModelBase {

    private String id;

    private Long version;

    private String key;

    private LocalizedString name;

    private LocalizedString description;

    private LocalizedString slug;

    private ProductVariant masterVariant;

    private List<ProductVariant> variants;

    @JsonCreator
    ProductProjectionImpl(@JsonProperty("id") final String id,
            @JsonProperty("version") final Long version,
            @JsonProperty("key") final String key,
            @JsonProperty("name") final LocalizedString name,
            @JsonProperty("description") final LocalizedString description,
            @JsonProperty("slug") final LocalizedString slug,
            @JsonProperty("masterVariant") final ProductVariant masterVariant,
            @JsonProperty("variants") final List<ProductVariant> variants) {
        this.id = id;
        this.version = version;
        this.key = key;
        this.name = name;
        this.description = description;
        this.slug = slug;
        this.masterVariant = masterVariant;
        this.variants = variants;
    }

    public ProductProjectionImpl() {
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Long getVersion() {
        return this.version;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public LocalizedString getName() {
        return this.name;
    }

    @Override
    public LocalizedString getDescription() {
        return this.description;
    }

    @Override
    public LocalizedString getSlug() {
        return this.slug;
    }

    @Override
    public ProductVariant getMasterVariant() {
        return this.masterVariant;
    }

    @Override
    public List<ProductVariant> getVariants() {
        return this.variants;
    }

    @Override
    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public void setVersion(final Long version) {
        this.version = version;
    }

    @Override
    public void setKey(final String key) {
        this.key = key;
    }

    @Override
    public void setName(final LocalizedString name) {
        this.name = name;
    }

    @Override
    public void setDescription(final LocalizedString description) {
        this.description = description;
    }

    @Override
    public void setSlug(final LocalizedString slug) {
        this.slug = slug;
    }

    @Override
    public void setMasterVariant(final ProductVariant masterVariant) {
        this.masterVariant = masterVariant;
    }

    @Override
    public void setVariants(final List<ProductVariant> variants) {
        this.variants = variants;
    }
}
