/*
 * Turns eighteen column values into a FolioDbModel by forwarding them by position to its
 * constructor. It matches GetAllFoliosMapper field for field, so a change to the model's fields
 * must be made in both mappers and kept in constructor order. Otherwise values of the same type
 * could land in the wrong field without a compile error.
 */
package com.alretra.kmp.core.db

/**
 * Maps the selected columns of a folio row to a [FolioDbModel].
 */
private object GetFolioByIdMapper :
  Function18<String, String, Int, String, String, String, String, String, List<Int>, Boolean, String, String, Boolean, Boolean?, String?, Long?, Boolean?, Boolean, FolioDbModel> {
  /**
   * Parameter types mirror the model exactly: homeParkId and parkIds arrive as Int and List<Int>,
   * and isActive, redemptionDate, passTypeId and isAllParkPassport may be null.
   */
  override fun invoke(
    id: String,
    passTitle: String,
    homeParkId: Int,
    firstName: String,
    lastName: String,
    mediaNumber: String,
    passType: String,
    passLevel: String,
    parkIds: List<Int>,
    hasLoyalty: Boolean,
    colorCode: String,
    rawPassLevel: String,
    hasParkingCoupon: Boolean,
    isActive: Boolean?,
    redemptionDate: String?,
    passTypeId: Long?,
    isAllParkPassport: Boolean?,
    migratedToNewProfile: Boolean
  ) =
    FolioDbModel(
      id,
      passTitle,
      homeParkId,
      firstName,
      lastName,
      mediaNumber,
      passType,
      passLevel,
      parkIds,
      hasLoyalty,
      colorCode,
      rawPassLevel,
      hasParkingCoupon,
      isActive,
      redemptionDate,
      passTypeId,
      isAllParkPassport,
      migratedToNewProfile
    )
}
