/*
 * Serializable tab data: a name, an order, a description and the product groups it contains.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

/**
 * All properties have defaults, so decoding tolerates missing keys.
 */
@Serializable
data class ProductTabsModel(
    var name: String? = null ,
    var order: Int? = null,
    var description: String? = null,
    var productGroups: List<ProductGroupsModel> = listOf()
)
