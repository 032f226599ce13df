/*
 * Serializable buy-now link with a label, url and nullable link type.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class BuyNowLinkUiModel(
    var label: String,
    var linkType: String?,
    var url: String
)
