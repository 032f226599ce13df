/*
 * Serializable buy-now link holding a label, link type and URL, each left null when absent.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class BuyNowLinkModel(
    var label: String? = null,
    var linkType: String? = null,
    var url: String? = null
)
