/*
 * Serializable, mutable grid model with an optional title plus benefit and product-column lists
 * that default to empty.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MobileComparisonGrid(
    var internalTitle: String? = null,
    var benefits: ArrayList<Benefits> = arrayListOf(),
    var productColumns: ArrayList<ProductColumns> = arrayListOf(),
)
