/*
 * Wraps a single optional token string decoded from the JSON key "token".
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenData(
    @SerialName("token") var token: String? = null
)
