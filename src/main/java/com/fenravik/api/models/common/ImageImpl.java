package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ImageImpl implements Image, ModelBase {

    private String url;

    private ImageDimensions dimensions;

    private String label;

    @JsonCreator
    ImageImpl(@JsonProperty("url") final String url,
            @JsonProperty("dimensions") final ImageDimensions dimensions,
            @JsonProperty("label") final String label) {
        this.url = url;
        this.dimensions = dimensions;
        this.label = label;
    }

    public ImageImpl() {
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public ImageDimensions getDimensions() {
        return this.dimensions;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public void setDimensions(final ImageDimensions dimensions) {
        this.dimensions = dimensions;
    }

    @Override
    public void setLabel(final String label) {
        this.label = label;
    }
}
