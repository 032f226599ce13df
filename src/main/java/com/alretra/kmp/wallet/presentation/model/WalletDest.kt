/*
 * Serializable wallet destination carrying a pass string that is empty when none is given.
 */
package com.alretra.kmp.wallet.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class WalletDest(val pass: String = "") {
    companion object
}
