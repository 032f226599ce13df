/*
 * Holds serializable price display text; every field is mutable and nullable, with textBelow
 * defaulting to an empty list instead of null.
 */
package com.alretra.kmp.purchase.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Prices(
    var price: String? = null,
    var priceQualifier: String? = null,
    var textAbove: String? = null,
    var textBelow: ArrayList<String>? = arrayListOf(),
    var taxAndFeeDisclosure: String? = null
)
