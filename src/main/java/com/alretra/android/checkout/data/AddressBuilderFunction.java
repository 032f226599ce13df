package com.alretra.android.checkout.data;

import com.fenravik.api.models.common.BaseAddressBuilder;

import java.util.function.Function;

/**
 * The constructor takes six Strings in the order state, country, city, postalCode, streetName,
 * apartment. Swapping any two still compiles and silently puts values in the wrong fields.
 */
public final class AddressBuilderFunction implements Function<BaseAddressBuilder, BaseAddressBuilder> {
    public final String apartment;
    public final String city;
    public final String country;
    public final String postalCode;
    public final String state;
    public final String streetName;

    public AddressBuilderFunction(String str, String str2, String str3, String str4, String str5, String str6) {
        this.state = str;
        this.country = str2;
        this.city = str3;
        this.postalCode = str4;
        this.streetName = str5;
        this.apartment = str6;
    }

    @Override
    public final BaseAddressBuilder apply(BaseAddressBuilder baseAddressBuilder) {
        // additionalAddressInfo is always set to an empty string, never left unset.
        return baseAddressBuilder.state(this.state).country(this.country).city(this.city).postalCode(this.postalCode).additionalAddressInfo("").streetName(this.streetName).apartment(this.apartment);
    }
}
