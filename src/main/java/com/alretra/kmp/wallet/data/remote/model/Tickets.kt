/*
 * Holds one ticket entry from a remote JSON payload, mapping its PascalCase keys onto nullable
 * string properties through kotlinx.serialization.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key absent from the JSON decodes to null instead of
 * failing.
 */
@Serializable
data class Tickets(
    @SerialName("LineItemId") var lineItemId: String? = null,
    @SerialName("BarcodeNo") var barcodeNo: String? = null,
    @SerialName("ECommCategory") var eCommCategory: String? = null,
    @SerialName("ExtProductId") var extProductId: String? = null,
    @SerialName("ChosenDate") var chosenDate: String? = null,
    @SerialName("TicketType") var ticketType: String? = null,
    @SerialName("TicketName") var ticketName: String? = null
)
