/*
 * Loyalty entitlement with a required product id and optional display and redemption text.
 */
package com.alretra.kmp.core.domain.wallet.model

data class LoyaltyEntitlements(
    val friendlyName: String?,
    val productId: String,
    val redemptionInstructions: String?,
    val description: String?
)
