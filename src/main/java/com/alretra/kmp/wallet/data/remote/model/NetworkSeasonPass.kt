/*
 * Holds one season pass or stored-value card record as received from the remote layer, with nested
 * pass type, stored value, customer and ticket data, decoded by kotlinx.serialization.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so with the default decoder settings every key, including the nullable
 * ones, must appear in the payload.
 */
@Serializable
data class NetworkSeasonPass(
    val cuid: String,
    val parkId: String,
    val barcode: String,
    val isSeasonPass: Boolean,
    val isStoredValueCard: Boolean,
    val isActivated: Boolean?,
    val seasonPassStatus: String?,
    val seasonPassType: NetworkSeasonPassType?,
    val storedValue: NetworkStoredValue?,
    val currentMonthTotalUsage: Int?,
    val currentSeasonTotalUsage: Int?,
    val globalBarcodeId: String,
    val customerPicture: String?,
    val expiresOn: String,
    val lastUsedOn: String,
    val customerName: String?,
    val cdbCustomer: NetworkSeasonPassCustomer?,
    val tickets: List<NetworkTicket>         // List of ticket data
)
