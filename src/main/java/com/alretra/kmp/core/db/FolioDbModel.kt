/*
 * Holds one folio row as an immutable value; isActive, redemptionDate, passTypeId and
 * isAllParkPassport may be null, and the nested adapter converts the two columns stored in another
 * form.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

data class FolioDbModel(
    val id: String,
    val passTitle: String,
    val homeParkId: Int,
    val firstName: String,
    val lastName: String,
    val mediaNumber: String,
    val passType: String,
    val passLevel: String,
    val parkIds: List<Int>,
    val hasLoyalty: Boolean,
    val colorCode: String,
    val rawPassLevel: String,
    val hasParkingCoupon: Boolean,
    val isActive: Boolean?,
    val redemptionDate: String?,
    val passTypeId: Long?,
    val isAllParkPassport: Boolean?,
    val migratedToNewProfile: Boolean
) {
    /**
     * Supplies the conversions for homeParkId, kept in storage as Long, and parkIds, kept in
     * storage as a single String.
     */
    class Adapter(
        val homeParkIdAdapter: ColumnAdapter<Int, Long>,
        val parkIdsAdapter: ColumnAdapter<List<Int>, String>
    )
}
