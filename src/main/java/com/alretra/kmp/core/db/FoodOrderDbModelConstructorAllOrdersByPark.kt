/*
 * Maps one row's fourteen values onto a FoodOrderDbModel, passing each argument through unchanged
 * and in the same order.
 */
package com.alretra.kmp.core.db

/**
 * A private object implementing the fourteen-parameter function type, so it can be handed over as
 * a row factory.
 */
private object FoodOrderDbModelConstructorAllOrdersByPark : 
    (String, String, Long, Long, Long, String, String?, String, Long, Long, Long, Long, String,
    String) -> FoodOrderDbModel {
  /**
   * Matching is by position, not by name. Several neighbours share a type, such as the four Longs
   * subTotal, discount, taxes and total, so any reordering must be mirrored exactly in the
   * constructor call.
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
