package com.alretra.kmp.wallet.details.presentation.model

/**
 * Visible only in this file; equality compares all three fields.
 */
private data class TicketKeys(
    val categoryNorm: String,
    val typeNorm: String,
    val seasonIdNorm: String
)
