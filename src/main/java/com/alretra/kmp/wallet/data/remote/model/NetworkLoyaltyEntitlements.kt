/*
 * Serializable loyalty entitlement text; each field defaults to null, so absent JSON keys still
 * decode.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkLoyaltyEntitlements(
  val friendlyName: String? = null,
  val productId: String? = null,
  val redemptionInstructions: String? = null,
  val description: String? = null
)
