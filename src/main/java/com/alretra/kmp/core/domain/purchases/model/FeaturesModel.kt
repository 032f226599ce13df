/*
 * Serializable feature entry: `included` must be present when decoding, while `id` and text
 * default to null.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class FeaturesModel(

    val id: String? = null,
    val included: Boolean,
    val featureText: String? = null,
)
