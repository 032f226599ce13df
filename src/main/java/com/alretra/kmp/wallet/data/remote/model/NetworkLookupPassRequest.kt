/*
 * Serializable payload carrying birth date, site code and an email address, all read-only.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkLookupPassRequest(
    val birthDate: String,
    val siteCode: String,
    val email: String
)
