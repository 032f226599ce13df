/*
 * Serializable tax total with the same nullable, null-defaulted fields as TotalPrice, so any
 * missing key decodes as null.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TotalTax(
    var type: String? = null,
    var currencyCode: String? = null,
    var centAmount: Int? = null,
    var fractionDigits: Int? = null,

    )
