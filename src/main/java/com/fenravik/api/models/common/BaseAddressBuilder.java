package com.fenravik.api.models.common;

import io.zalsavan.rmf.base.client.Builder;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class BaseAddressBuilder implements Builder<BaseAddress> {

    private String streetName;

    private String streetNumber;

    private String additionalAddressInfo;

    private String apartment;

    private String postalCode;

    private String city;

    private String state;

    private String country;

    public BaseAddressBuilder streetName(final String streetName) {
        this.streetName = streetName;
        return this;
    }

    public BaseAddressBuilder streetNumber(final String streetNumber) {
        this.streetNumber = streetNumber;
        return this;
    }

    public BaseAddressBuilder additionalAddressInfo(final String additionalAddressInfo) {
        this.additionalAddressInfo = additionalAddressInfo;
        return this;
    }

    public BaseAddressBuilder apartment(final String apartment) {
        this.apartment = apartment;
        return this;
    }

    public BaseAddressBuilder postalCode(final String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public BaseAddressBuilder city(final String city) {
        this.city = city;
        return this;
    }

    public BaseAddressBuilder state(final String state) {
        this.state = state;
        return this;
    }

    public BaseAddressBuilder country(final String country) {
        this.country = country;
        return this;
    }

    @Override
    public BaseAddress build() {
        return new BaseAddressImpl(streetName, streetNumber, additionalAddressInfo, apartment, postalCode, city, state, country);
    }

    public static BaseAddressBuilder of() {
        return new BaseAddressBuilder();
    }
}
