/*
 * Wallet item holding one string body; data class equality compares only it.
 */
package com.alretra.kmp.core.ui.service.model

public data class AndroidWalletItem(
    val jsonBody : String
) : DeviceWalletItem
