/*
 * Fills a BaseAddressBuilder from six address strings captured at construction, packaged as a
 * Function so the whole address can be applied as one builder-configuring step.
 */
package com.alretra.android.checkout.data;

import com.fenravik.api.models.common.BaseAddressBuilder;

import java.util.function.Function;

public final class AddressBuilderFunction implements Function<BaseAddressBuilder, BaseAddressBuilder> {
    public final String apartment;
    public final String city;
    public final String country;
    public final String postalCode;
    public final String state;
    public final String streetName;

    public AddressBuilderFunction(String state, String country, String city, String postalCode, String streetName, String apartment) {
        this.state = state;
        this.country = country;
        this.city = city;
        this.postalCode = postalCode;
        this.streetName = streetName;
        this.apartment = apartment;
    }

    @Override
    public final BaseAddressBuilder apply(BaseAddressBuilder baseAddressBuilder) {
        // Every setter is chained on the same builder, and the result is whatever the last call
        // returns; additional address info is set to a fixed empty string rather than taken from a
        // field.
        return baseAddressBuilder.state(this.state).country(this.country).city(this.city).postalCode(this.postalCode).additionalAddressInfo("").streetName(this.streetName).apartment(this.apartment);
    }
}
