/*
 * An immutable row linking a bag item and a folio to a credit item.
 */
package com.alretra.kmp.core.db

public data class FoodOrderCreditDbModel(
  public val id: String,
  public val bagItemId: String,
  public val creditType: String,
  public val folioId: String,
  public val tenderType: String,
  public val creditItemId: String,
)
