/*
 * Serializable money-like value whose four fields default to null when missing during decoding.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Value(
    var type: String? = null,
    var currencyCode: String? = null,
    var centAmount: Int? = null,
    var fractionDigits: Int? = null
)
