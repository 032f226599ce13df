/*
 * Holds one required ticket identifier string; kotlinx.serialization decoding fails if it is
 * absent.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkActivatePassResponse(
    val ticketIdentifier: String,
)
