package com.alretra.kmp.core.extensions

/**
 * True when this text is a postal code of the country: five digits (or ZIP+4) for "US", five
 * digits for "MX", "A1A 1A1" for "CA"; for any other country any non-blank text.
 */
fun String.isValidPostalCode(countryCode: String): Boolean {
    val code = trim()
    return when (countryCode) {
        "US" -> Regex("^\\d{5}(-\\d{4})?$").matches(code)
        "MX" -> Regex("^\\d{5}$").matches(code)
        "CA" -> Regex("^[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d$").matches(code)
        else -> code.isNotBlank()
    }
}
