/*
 * Holds one tax rate as a kotlinx-serializable record; every field has a default, so missing keys
 * decode to null or an empty list.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class SFTaxRate(
    var name:String? = null,
    var amount: Double? = null,
    var includedInPrice: Boolean? = null,
    var country: String? = null,
    var state: String? = null,
    var id: String? = null,
    var key: String? = null,
    var subRates: MutableList<String> = mutableListOf()
)
