/*
 * A data class key for ticket lookups, equal when park code, park id and categories match.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.home.WalletCategory

data class TicketStoreKey(
    val parkCode: String,
    val parkId: String,
    val walletCategory: List<WalletCategory>
)
