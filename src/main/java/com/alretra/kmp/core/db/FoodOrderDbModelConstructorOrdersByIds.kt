/*
 * Wraps the FoodOrderDbModel constructor as a fourteen-argument function, copying each value
 * across in the same order.
 */
package com.alretra.kmp.core.db

/**
 * Private, so only code in this file can reference the object; its type mirrors the model
 * constructor's parameter list.
 */
private object FoodOrderDbModelConstructorOrdersByIds : 
    (String, String, Long, Long, Long, String, String?, String, Long, Long, Long, Long, String,
    String) -> FoodOrderDbModel {
  /**
   * Argument order is the only link to the model's fields. For example, orderTimestamp, parkId and
   * restaurantId are consecutive Longs and would silently swap if reordered.
   */
  operator override fun invoke(
    id: String,
    orderNumber: String,
    orderTimestamp: Long,
    parkId: Long,
    restaurantId: Long,
    restaurantName: String,
    restaurantImage: String?,
    arrivalTime: String,
    subTotal: Long,
    discount: Long,
    taxes: Long,
    total: Long,
    status: String,
    statusText: String,
  ): FoodOrderDbModel = FoodOrderDbModel(
    id,
    orderNumber,
    orderTimestamp,
    parkId,
    restaurantId,
    restaurantName,
    restaurantImage,
    arrivalTime,
    subTotal,
    discount,
    taxes,
    total,
    status,
    statusText,
  )
}
