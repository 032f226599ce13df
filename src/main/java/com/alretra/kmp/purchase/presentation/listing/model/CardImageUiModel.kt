/*
 * Serializable wrapper holding a card image's url in a mutable property.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class CardImageUiModel(
    var url: String
)
