/*
 * Holds one order item row; its Adapter carries the converter between the modifiers list and its
 * stored string column.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

public data class FoodOrderItemDbModel(
  public val id: String,
  public val itemId: String,
  public val orderId: String,
  public val name: String,
  public val modifiers: List<String>,
  public val linePrice: Long,
  public val quantity: Long,
) {
  public class Adapter(
    public val modifiersAdapter: ColumnAdapter<List<String>, String>,
  )
}
