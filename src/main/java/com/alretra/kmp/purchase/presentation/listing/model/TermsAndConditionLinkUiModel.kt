/*
 * Serializable UI model of a labelled terms link; decoding requires all three string fields, since
 * none has a default.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditionLinkUiModel(
    var label: String,
    var linkType: String,
    var url: String,
)
