/*
 * Carries a list of barcode strings for kotlinx.serialization encoding; the list may be empty.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkAddBarCodeRequest(
    val barcodes: List<String>,
)
