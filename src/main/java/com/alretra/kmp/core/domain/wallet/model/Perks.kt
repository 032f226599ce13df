/*
 * Holds one perk as a read-only value: its texts, pass and product ids, barcode, nullable expiry
 * and redemption strings, and an EcommStatus.
 */
package com.alretra.kmp.core.domain.wallet.model

data class Perks(
    val id: String,
    val title: String,
    val name: String,
    val description: String,
    val recentlyAdded: Boolean = false,
    val expiresIn: String?,
    val redeemedIn: String?,
    val type: String,
    val category: String,
    val passId: String,
    val productId: String,
    val barcode: String,
    val instructions: String = "",
    val qrCode: String? = null,
    val status: EcommStatus,
    val usedPerksContent: String = "",
    val expireInActual: String = ""
) {
    companion object {
        /**
         * Holds a single code, and Set lookups match it exactly, case included.
         */
        val loyaltyPassCodes: Set<String> = setOf("LoyaltySUFL")
    }
}
