package com.alretra.kmp.purchase.presentation.details.model

import com.alretra.kmp.core.domain.home.ParkString
import kotlinx.serialization.Serializable

@Serializable
data class ShippingAddress(
    var city: String,
    var parkState: String,
    var postalCode: String
) {
    companion object {
        /**
         * The park's city, tax state and zip code. A key absent from the park strings becomes an
         * empty string. When names repeat, the first entry wins.
         */
        fun fromParkStrings(payload: List<ParkString>): ShippingAddress {
            val parkCity = payload.firstOrNull { it.name == "park_city" }?.value ?: ""
            val stateTax = payload.firstOrNull { it.name == "tax_state" }?.value ?: ""
            val parkZipCode = payload.firstOrNull { it.name == "park_zip" }?.value ?: ""
            return ShippingAddress(parkCity, stateTax, parkZipCode)
        }
    }
}
