package com.alretra.kmp.wallet.details.presentation.model

/**
 * The normalised keys resolveWalletUrls matches a ticket on; equality compares all three fields.
 */
internal data class TicketKeys(
    val categoryNorm: String,
    val typeNorm: String,
    val seasonIdNorm: String
)
