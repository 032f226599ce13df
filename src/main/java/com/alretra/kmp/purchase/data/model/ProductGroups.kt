/*
 * Serializable product group in which every property has a default, so any absent JSON key falls
 * back instead of failing decoding.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductGroups(
    @SerialName("groupLabel")
    var groupLabel: String? = null,
    @SerialName("groupImageUrl")
    var groupImageUrl: String? = null,
    @SerialName("groupImageAlt")
    var groupImageAlt: String? = null,
    var disclaimer: String? = null,
    var products: ArrayList<Product> = arrayListOf(),
    @SerialName("mobileComparisonGrid")
    var mobileComparisonGrid: MobileComparisonGrid? = MobileComparisonGrid(),
)
