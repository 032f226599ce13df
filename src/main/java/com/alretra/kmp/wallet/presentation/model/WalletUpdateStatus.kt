package com.alretra.kmp.wallet.presentation.model

/**
 * Represents the states of wallet updates.
 */
sealed class WalletUpdateStatus {
    /** Idle state — no update in progress. */
    data object Idle : WalletUpdateStatus()

    /** An update check is in progress. */
    data object Checking : WalletUpdateStatus()

    /** Updates were found. */
    data object UpdatesFound : WalletUpdateStatus()

    /** Already up to date — holds the last update time. */
    data class UpToDate(val lastUpdated: String) : WalletUpdateStatus()
}
