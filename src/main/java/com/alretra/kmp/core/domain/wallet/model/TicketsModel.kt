/*
 * Serializable record of one ticket line item, in which every field is a mutable, non-null string.
 */
package com.alretra.kmp.core.domain.wallet.model

import kotlinx.serialization.Serializable

@Serializable
data class TicketsModel(
    var lineItemId: String,
    var barcodeNo: String,
    var eCommCategory: String,
    var extProductId: String,
    var chosenDate: String,
    var ticketType: String,
    var ticketName: String,
)
