/*
 * Serializable request with card data and a numeric payment type, both required.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class HpcRequest(
    var cardData: String,
    var paymentType: Int,
)
