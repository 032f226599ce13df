package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * A postal address.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = BaseAddressImpl.class)
public interface BaseAddress {

    @JsonProperty("streetName")
    public String getStreetName();

    @JsonProperty("streetNumber")
    public String getStreetNumber();

    @JsonProperty("additionalAddressInfo")
    public String getAdditionalAddressInfo();

    @JsonProperty("apartment")
    public String getApartment();

    @JsonProperty("postalCode")
    public String getPostalCode();

    @JsonProperty("city")
    public String getCity();

    @JsonProperty("state")
    public String getState();

    @JsonProperty("country")
    public String getCountry();

    public void setStreetName(final String streetName);

    public void setStreetNumber(final String streetNumber);

    public void setAdditionalAddressInfo(final String additionalAddressInfo);

    public void setApartment(final String apartment);

    public void setPostalCode(final String postalCode);

    public void setCity(final String city);

    public void setState(final String state);

    public void setCountry(final String country);

    public static BaseAddressBuilder builder() {
        return BaseAddressBuilder.of();
    }
}
