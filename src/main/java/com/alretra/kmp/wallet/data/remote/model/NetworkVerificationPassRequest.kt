/*
 * Serializable request body that pairs a barcode, site code and send-to value with a nested email
 * and birth-date search.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkVerificationPassRequest(
    val sendTo: String,
    val barcode: String,
    val siteCode: String,
    val searchRequest: NetworkSearchRequest
) {
    @Serializable
    data class NetworkSearchRequest(
        val email: String,
        val birthDate: String
    )
}
