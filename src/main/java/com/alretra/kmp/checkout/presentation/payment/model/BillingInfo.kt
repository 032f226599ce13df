/*
 * Holds the billing address the payment form edits, along with the data and flags that drive its
 * state picker and field progress.
 */
package com.alretra.kmp.checkout.presentation.payment.model

/**
 * Every text field defaults to blank, and stateList starts empty, so the state picker has no
 * choices until it is filled; each isXCompleted flag records one field apart from its text.
 */
data class BillingInfo(
    val apartment: String = "",
    val streetName: String = "",
    val city: String = "",
    val country: String = "",
    val state: String = "",
    val postalCode: String = "",
    val stateList: List<Pair<String, String>> = emptyList(),
    val isStateDropDownExpanded: Boolean = false,
    val isStreetNameCompleted: Boolean = false,
    val isCityCompleted: Boolean = false,
    val isStateCompleted: Boolean = false,
    val isCountryCompleted: Boolean = false,
    val isPostalCodeCompleted: Boolean = false,
)
