/*
 * Describes one season pass: its barcode, optional type, owner, ticket list, nullable balance and
 * usage counts. The ticket list is a mutable ArrayList, so copy() shares it.
 */
package com.alretra.kmp.core.domain.wallet.model

data class SeasonPass(
    val barcode: String,
    val isSeasonPass: Boolean,
    val seasonPassType: SeasonPassType?,
    val customer: SeasonPassOwner,
    val tickets: ArrayList<Ticket>,
    val balance: Float?,
    val expiresOn: String,
    val globalBarcodeId: String,
    val isActivated: Boolean,
    val currentMonthTotalUsage: Int?,
    val currentSeasonTotalUsage: Int?
)
