/*
 * Serializable purchase-taxonomy model holding an id, string timestamps and product tabs.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults make every field optional when decoding, and productTabs starts empty rather than null.
 */
@Serializable
data class PurchaseTaxonomyResponse(
    var id: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var productTabs: ArrayList<ProductTabs> = arrayListOf(),
)
