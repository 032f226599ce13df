/*
 * Dial-code entry whose defaults give the United States with an empty short name.
 */
package com.alretra.kmp.core.ui.presentation

data class CountryCode(
    val name: String = "United States",
    val code: String = "+1",
    val countryShortName: String = ""
)
