/*
 * Serializable, mutable holder of price display text, where a field missing from decoded input
 * keeps its default of null or an empty list.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class PricesModel(
    var price: String? = null,
    var priceQualifier: String? = null,
    var textAbove: String? = null,
    var textBelow: List<String> = arrayListOf(),
    var taxAndFeeDisclosure: String? = null
)
