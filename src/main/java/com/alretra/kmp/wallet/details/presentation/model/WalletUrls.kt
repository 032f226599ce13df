package com.alretra.kmp.wallet.details.presentation.model

/**
 * Resolved terms-and-conditions and view-all-benefits URLs for a wallet ticket.
 */
data class WalletUrls(
    val termsUrl: String,
    val viewAllBenefits: String
)
