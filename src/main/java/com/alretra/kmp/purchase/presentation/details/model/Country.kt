package com.alretra.kmp.purchase.presentation.details.model

import com.alretra.kmp.core.domain.home.ParkString
import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming either one changes the encoded form.
 */
@Serializable
data class Country(
    var countryCode: String, var currency: String
) {
    companion object {
        /** The park's country code and currency; a key absent from the park strings becomes "". */
        fun fromParkStrings(payload: List<ParkString>): Country {
            val country = payload.firstOrNull { it.name == "country_code" }?.value ?: ""
            val currency = payload.firstOrNull { it.name == "currency" }?.value ?: ""
            return Country(country, currency)
        }
    }
}
