/*
 * Mutable serializable link record; label, link type and URL each default to null when absent.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BuyNowLink(
    var label: String? = null,
    var linkType: String? = null,
    var url: String? = null
)
