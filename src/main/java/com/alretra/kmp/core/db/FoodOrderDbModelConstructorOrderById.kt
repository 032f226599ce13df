/*
 * Creates a FoodOrderDbModel from fourteen separate column values, forwarding them in declaration
 * order without any checks.
 */
package com.alretra.kmp.core.db

/**
 * A singleton object usable wherever a fourteen-argument function returning FoodOrderDbModel is
 * expected.
 */
private object FoodOrderDbModelConstructorOrderById : 
    (String, String, Long, Long, Long, String, String?, String, Long, Long, Long, Long, String,
    String) -> FoodOrderDbModel {
  /**
   * The nullable restaurantImage is forwarded as it is. A mismatch between adjacent Strings such
   * as status and statusText would not be caught by the compiler, because both are Strings.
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
