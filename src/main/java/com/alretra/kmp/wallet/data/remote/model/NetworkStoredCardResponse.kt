/*
 * Holds a serializable response's optional message and its nullable, reassignable user token.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkStoredCardResponse(
    val message: String?,
    var fpUserToken: String?,
)
