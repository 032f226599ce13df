/*
 * Serializable model whose single required url string is decoded from a kotlinx.serialization
 * response body.
 */
package com.alretra.kmp.wallet.data.remote.model.airship

import kotlinx.serialization.Serializable

@Serializable
data class NetworkAirshipPassResponse(
    val url: String
)
