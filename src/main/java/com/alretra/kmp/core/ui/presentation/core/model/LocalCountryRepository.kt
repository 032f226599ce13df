/*
 * A fixed lookup from country key to a pair of dialing prefix and country name.
 */
package com.alretra.kmp.core.ui.presentation.core.model

object LocalCountryRepository {
    fun getCountries() = mapOf(
        "US" to Pair("+1", "United States"),
        "CA" to Pair("+1", "Canada"),
        "MX" to Pair("+52", "Mexico"),
    )
}
