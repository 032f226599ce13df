/*
 * Pairs a first barcode with a combined barcodes string in one private value type.
 */
package com.alretra.kmp.wallet.data

private data class AnalyticsBarcodes(
    val firstBarcode: String,
    val barcodes: String
)
