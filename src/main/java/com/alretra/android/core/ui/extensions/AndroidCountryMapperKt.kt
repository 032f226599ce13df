/*
 * Maps shared country entries to Android entries carrying a flag drawable, looking each flag up in
 * one of two fixed tables.
 */
package com.alretra.android.core.ui.extensions

import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.components.AndroidCountryCode
import com.alretra.kmp.core.ui.presentation.CountryCode

private val countryNameFlags: Map<String, Int> = mapOf(
    "United States" to R.drawable.flag_united_states,
    "Canada" to R.drawable.flag_canada,
    "Mexico" to R.drawable.flag_mexico
)

private val countryCodeFlags: Map<String, Int> = mapOf(
    "US" to R.drawable.flag_united_states,
    "CA" to R.drawable.flag_canada,
    "MX" to R.drawable.flag_mexico
)

/**
 * Looks up each flag in the code table using the country's name field; a name that is not a key
 * throws IllegalStateException, output keeps input order and an empty list gives an empty one.
 */
fun List<CountryCode>.toAndroidCountryCodes(): List<AndroidCountryCode> =
    this.map { country ->
        val flag = countryCodeFlags[country.name] ?: error("Flag not found for ${country.name}")
        AndroidCountryCode(
            name = country.name,
            code = country.code,
            flagRes = flag
        )
    }

/**
 * Same mapping against the full-name table, so a name of Canada yields flag_canada.
 */
fun List<CountryCode>.toAndroidCountryNames(): List<AndroidCountryCode> =
    this.map { country ->
        val flag = countryNameFlags[country.name] ?: error("Flag not found for ${country.name}")
        AndroidCountryCode(
            name = country.name,
            code = country.code,
            flagRes = flag
        )
    }
