package com.fenravik.api.models.product_type;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ProductTypeImpl implements ProductType, ModelBase {

    private String id;

    private Long version;

    private String key;

    @JsonCreator
    ProductTypeImpl(@JsonProperty("id") final String id,
            @JsonProperty("version") final Long version,
            @JsonProperty("key") final String key) {
        this.id = id;
        this.version = version;
        this.key = key;
    }

    public ProductTypeImpl() {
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
}
