/*
 * Serializable body whose single field is encoded as a list of barcode strings.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkTicketDeleteRequest(
    val barcodes: List<String>,
)
