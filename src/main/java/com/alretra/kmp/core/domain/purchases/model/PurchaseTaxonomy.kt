/*
 * Mutable serializable record of three nullable strings and a list of product tabs.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when a field is absent, giving null or an
 * empty list.
 */
@Serializable
data class PurchaseTaxonomy(
    var id: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var productTabs: List<ProductTabsModel> = emptyList()
)
