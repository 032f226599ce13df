package com.alretra.kmp.core.db

/**
 * Row of the park config table.
 */
data class ParkConfigTable(
    val parkId: String,
    val parkCode: String,
    val parkName: String,
    val poiConfig: String,
    val walletConfig: String,
    val parkStrings: String?,
    val serviceCache: String?,
    val productMarketing: String,
    val signatureEvent: String,
)
