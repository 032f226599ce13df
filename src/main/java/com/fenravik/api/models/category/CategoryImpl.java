package com.fenravik.api.models.category;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.LocalizedString;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class CategoryImpl implements Category, ModelBase {

    private String id;

    private Long version;

    private String key;

    private LocalizedString name;

    @JsonCreator
    CategoryImpl(@JsonProperty("id") final String id,
            @JsonProperty("version") final Long version,
            @JsonProperty("key") final String key,
            @JsonProperty("name") final LocalizedString name) {
        this.id = id;
        this.version = version;
        this.key = key;
        this.name = name;
    }

    public CategoryImpl() {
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
}
