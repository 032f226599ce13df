/*
 * Serializable destination carrying the wallet filter and selected ticket and perk, with defaults
 * so it can be built without arguments.
 */
package com.alretra.kmp.wallet.details.presentation.model

import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes each constructor property, so WalletFilterType must also be
 * serializable.
 */
@Serializable
data class TicketDetailsDest(
    val walletFilterType: WalletFilterType = WalletFilterType.ALL,
    val isPerksAvailable: Boolean = false,
    val selectedTicketId: String = "",
    val selectedPerkId: String = "",
    val selectedTicketType: String = "",
)
