/*
 * Serializable price total whose nullable fields all default to null, so any key missing from the
 * input decodes as null.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TotalPrice(
    var type: String? = null,
    var currencyCode: String? = null,
    var centAmount: Int? = null,
    var fractionDigits: Int? = null,

)
