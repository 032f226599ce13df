/*
 * Turns fourteen column values into a FoodOrderDbModel by passing them positionally to its
 * constructor, with no conversion.
 */
package com.alretra.kmp.core.db

/**
 * The function type lists the parameters in the same order as the FoodOrderDbModel constructor, so
 * the object can stand in for that constructor.
 */
private object FoodOrderDbModelConstructorAllOrders : 
    (String, String, Long, Long, Long, String, String?, String, Long, Long, Long, Long, String,
    String) -> FoodOrderDbModel {
  /**
   * The arguments are positional, so swapping two same-typed ones still compiles. For example,
   * passing discount 200 into subTotal and subTotal 1500 into discount would store the wrong
   * values without any error.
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
