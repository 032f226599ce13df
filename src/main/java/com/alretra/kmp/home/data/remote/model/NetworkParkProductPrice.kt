/*
 * Price texts for a park product as decoded from network JSON; every field, and each textBelow
 * entry, is declared nullable.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkParkProductPrice(
    val priceQualifier: String?,
    val textAbove: String?,
    val textBelow: List<String?>?,
    val taxAndFeeDisclosure: String?
)
