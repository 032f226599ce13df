package com.alretra.kmp.purchase.presentation.details.model

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming either one changes the encoded form.
 */
@Serializable
data class Country(
    var countryCode: String, var currency: String
)
