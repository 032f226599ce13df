/*
 * Decodes a required status code and message, while barcodes falls back to an empty list when
 * missing.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkAddBarCodeResponse(
    val statusCode: Int,
    val message: String,
    val barcodes: List<String> = emptyList(),
)
