/*
 * All five fields are nullable strings; data class equality compares all five.
 */
package com.alretra.kmp.core.ui.service.model

public data class WalletPassData(
    public val ticketType: String?,
    public val ticketName: String?,
    public val parkName: String?,
    public val expiresOn: String?,
    public val barcode: String?,
)
