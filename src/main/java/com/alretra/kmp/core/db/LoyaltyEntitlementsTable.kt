/*
 * One row of LoyaltyEntitlementsTable; only productId cannot be null.
 */
package com.alretra.kmp.core.db

public data class LoyaltyEntitlementsTable(
  public val productId: String,
  public val friendlyName: String?,
  public val redemptionInstructions: String?,
  public val description: String?,
)
