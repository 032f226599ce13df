/*
 * Serializable feature row: included is required when decoding, while featureText falls back to
 * null.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductFeatureList(
    var included: Boolean,
    @SerialName("featureText")
    var featureText: String? = null
)
