/*
 * Serializable feature entry; its var fields can be changed after construction.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class FeaturesUiModel(
    var id: String? = null,
    var included: Boolean,
    var featureText: String
)
