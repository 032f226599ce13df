/*
 * Serializable holder for a tab's name, order, description and product groups.
 */
package com.alretra.kmp.purchase.data.model

/**
 * Every property has a default, so decoding accepts missing keys as null or an empty list.
 */
@kotlinx.serialization.Serializable
data class ProductTabs(
    var name: String? = null,
    var order: Int? = null,
    var description: String? = null,
    var productGroups: ArrayList<ProductGroups> = ArrayList()
)
