/*
 * Builds a FolioRedeemableDbModel from ten column values by passing each one, in the same order,
 * straight to the data class constructor.
 */
package com.alretra.kmp.core.db

import com.soywiz.klock.DateTimeRange

/**
 * A private singleton that is itself a ten-argument function, so it can be passed wherever that
 * function type is expected.
 */
private object FolioRedeemableDbModelConstructor : 
    (String, String, DateTimeRange, String, String, String?, String?, Boolean?, Long?,
    Boolean?) -> FolioRedeemableDbModel {
  /**
   * Nothing is converted or defaulted here, so a null hasSpeedy or passTypeId stays null in the
   * model.
   */
  operator override fun invoke(
    id: String,
    folioId: String,
    validRange: DateTimeRange,
    type: String,
    name: String,
    licensePlate: String?,
    licensePlate2: String?,
    hasSpeedy: Boolean?,
    passTypeId: Long?,
    isAllParkPassport: Boolean?,
  ): FolioRedeemableDbModel = FolioRedeemableDbModel(
    id,
    folioId,
    validRange,
    type,
    name,
    licensePlate,
    licensePlate2,
    hasSpeedy,
    passTypeId,
    isAllParkPassport,
  )
}
