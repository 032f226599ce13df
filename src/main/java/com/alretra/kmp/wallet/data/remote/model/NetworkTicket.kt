/*
 * Holds one ticket decoded from JSON by kotlinx.serialization, keeping attributes and locations as
 * raw JSON elements.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * No property has a default, so decoding fails if any key is missing; productID is read from the
 * extProductId key.
 */
@Serializable
data class NetworkTicket(
    val barcodeNo: Int,
    val eCommStatus: String,
    val eCommCategory: String,
    val globalTicketId: String,
    val expiresOn: String,
    val lastUsedOn: String,
    val attributes: List<JsonElement>,
    val chosenDate: String,
    val locations: JsonElement,
    val ticketName: String,
    @SerialName("extProductId")
    val productID: String,
    val ticketType: String,
    val venueTypeNo: Int
)
