/*
 * Holds one redeemable entry tied to a folio by folioId, with its validity period as a klock
 * DateTimeRange that the nested adapter stores as a String.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter
import com.soywiz.klock.DateTimeRange

data class FolioRedeemableDbModel(
    val id: String,
    val folioId: String,
    val validRange: DateTimeRange,
    val type: String,
    val name: String,
    val licensePlate: String?,
    val licensePlate2: String?,
    val hasSpeedy: Boolean?,
    val passTypeId: Long?,
    val isAllParkPassport: Boolean?
) {
    class Adapter(
        val validRangeAdapter: ColumnAdapter<DateTimeRange, String>
    )
}
