/*
 * Serializable amount whose fields all default to null, so absent keys decode as null.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Amount(
    var type: String? = null,
    var currencyCode: String? = null,
    var centAmount: Int? = null,
    var fractionDigits: Int? = null
)
