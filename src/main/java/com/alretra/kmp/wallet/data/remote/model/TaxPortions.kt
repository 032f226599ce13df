/*
 * Serializable record of one tax share of a price, holding its rate, amount and name.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TaxPortions(
    var rate: Int? = null,
    var amount: Amount? = Amount(),
    var name: String? = null
)
