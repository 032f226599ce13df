/*
 * An immutable row for one food order, with fourteen fields. Only restaurantImage is nullable, and
 * subTotal, discount, taxes and total are Longs.
 */
package com.alretra.kmp.core.db

public data class FoodOrderDbModel(
  public val id: String,
  public val orderNumber: String,
  public val orderTimestamp: Long,
  public val parkId: Long,
  public val restaurantId: Long,
  public val restaurantName: String,
  public val restaurantImage: String?,
  public val arrivalTime: String,
  public val subTotal: Long,
  public val discount: Long,
  public val taxes: Long,
  public val total: Long,
  public val status: String,
  public val statusText: String,
)
