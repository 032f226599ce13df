package com.alretra.android.wallet.navigation

import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

/**
 * Each subclass is also marked Serializable, so every wallet destination and its arguments can be
 * encoded as a navigation route.
 */
@Serializable
sealed class WalletDestination : Destination() {
    @Serializable
    data class ActivatePassScreen(
        val ticketDetailsDest: String,
        val ticketId: String,
    ) : WalletDestination()

    /**
     * Both flags default to false, so a plain WalletList() carries no refresh request.
     */
    @Serializable
    data class WalletList(
        val isIgnoreScan: Boolean = false, val fromCheckout: Boolean = false, val isBuyPassCompleted: Boolean = false,
        val isRefresh: Boolean = false,
        val isRefreshStoredCards: Boolean =false

    ) : WalletDestination()

    @Serializable
    data class ScanQrScreen(
        val barcode: String = "",
    ) : WalletDestination()

    @Serializable
    data class PassDetailsScreen(
        val ticketDetailsDest: String,
    ) : WalletDestination()

    @Serializable
    data class AvailablePassesAndPerkScreen(
        val ticketDetailsDest: String
    ) : WalletDestination()
}
