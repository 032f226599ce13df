/*
 * Holds a background image URL as a serializable UI model.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundImageUiModel(
    var url: String,
)
