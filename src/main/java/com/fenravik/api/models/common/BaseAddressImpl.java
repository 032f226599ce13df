package com.fenravik.api.models.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class BaseAddressImpl implements BaseAddress, ModelBase {

    private String streetName;

    private String streetNumber;

    private String additionalAddressInfo;

    private String apartment;

    private String postalCode;

    private String city;

    private String state;

    private String country;

    @JsonCreator
    BaseAddressImpl(@JsonProperty("streetName") final String streetName,
            @JsonProperty("streetNumber") final String streetNumber,
            @JsonProperty("additionalAddressInfo") final String additionalAddressInfo,
            @JsonProperty("apartment") final String apartment,
            @JsonProperty("postalCode") final String postalCode,
            @JsonProperty("city") final String city,
            @JsonProperty("state") final String state,
            @JsonProperty("country") final String country) {
        this.streetName = streetName;
        this.streetNumber = streetNumber;
        this.additionalAddressInfo = additionalAddressInfo;
        this.apartment = apartment;
        this.postalCode = postalCode;
        this.city = city;
        this.state = state;
        this.country = country;
    }

    public BaseAddressImpl() {
    }

    @Override
    public String getStreetName() {
        return this.streetName;
    }

    @Override
    public String getStreetNumber() {
        return this.streetNumber;
    }

    @Override
    public String getAdditionalAddressInfo() {
        return this.additionalAddressInfo;
    }

    @Override
    public String getApartment() {
        return this.apartment;
    }

    @Override
    public String getPostalCode() {
        return this.postalCode;
    }

    @Override
    public String getCity() {
        return this.city;
    }

    @Override
    public String getState() {
        return this.state;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public void setStreetName(final String streetName) {
        this.streetName = streetName;
    }

    @Override
    public void setStreetNumber(final String streetNumber) {
        this.streetNumber = streetNumber;
    }

    @Override
    public void setAdditionalAddressInfo(final String additionalAddressInfo) {
        this.additionalAddressInfo = additionalAddressInfo;
    }

    @Override
    public void setApartment(final String apartment) {
        this.apartment = apartment;
    }

    @Override
    public void setPostalCode(final String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void setCity(final String city) {
        this.city = city;
    }

    @Override
    public void setState(final String state) {
        this.state = state;
    }

    @Override
    public void setCountry(final String country) {
        this.country = country;
    }
}
