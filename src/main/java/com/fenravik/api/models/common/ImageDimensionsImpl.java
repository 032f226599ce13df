package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class ImageDimensionsImpl implements ImageDimensions, ModelBase {

    private Integer w;

    private Integer h;

    @JsonCreator
    ImageDimensionsImpl(@JsonProperty("w") final Integer w,
            @JsonProperty("h") final Integer h) {
        this.w = w;
        this.h = h;
    }

    public ImageDimensionsImpl() {
    }

    @Override
    public Integer getW() {
        return this.w;
    }

    @Override
    public Integer getH() {
        return this.h;
    }

    @Override
    public void setW(final Integer w) {
        this.w = w;
    }

    @Override
    public void setH(final Integer h) {
        this.h = h;
    }
}
