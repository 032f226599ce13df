package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * A product image.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = ImageImpl.class)
public interface Image {

    @JsonProperty("url")
    public String getUrl();

    @JsonProperty("dimensions")
    public ImageDimensions getDimensions();

    @JsonProperty("label")
    public String getLabel();

    public void setUrl(final String url);

    public void setDimensions(final ImageDimensions dimensions);

    public void setLabel(final String label);
}
