/*
 * Holds one wallet ticket row as an immutable data class, with value equality and copy generated
 * from its twenty-six fields. Only the nullable fields may be left empty, and every other field
 * must be supplied to construct it.
 */
package com.alretra.kmp.core.db

data class WalletTicketTable(
    val id: String,
    val barcode: String,
    val name: String,
    val category: String,
    val status: String,
    val expiresOn: String,
    val lastUsed: String,
    val chosenDate: String,
    val type: String,
    val location: String?,
    val seasonPassType: String?,
    val seasonPassHolderName: String,
    val seasonPassHolderPhoto: String,
    val image: String?,
    val state: String?,
    val icon: String?,
    val globalBarcodeId: String?,
    val isSeasonPassActivated: Boolean,
    val currentMonthTotalUsage: Long?,
    val currentSeasonTotalUsage: Long?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val birthDate: String,
    val parkId: String
)
