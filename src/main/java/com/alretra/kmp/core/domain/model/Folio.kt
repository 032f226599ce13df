/*
 * Immutable folio record holding the holder's name, media number, home and permitted park ids,
 * pass type and level, and redeemables; passTypeId, passLevel, colorCode, rawPassLevel and
 * redemptionDate may be null.
 */
package com.alretra.kmp.core.domain.model

data class Folio(
    val id: String,
    val name: String,
    val homeParkId: Long,
    val firstName: String,
    val lastName: String,
    val mediaNumber: String,
    val passType: PassType,
    val passTypeId: String?,
    val isAllParkPassport: Boolean,
    val passLevel: PassLevel?,
    val parkIds: List<Long>,
    val redeemables: List<FolioRedeemable>,
    val hasActiveParkingCoupon: Boolean,
    val hasMembershipLoyalty: Boolean,
    val colorCode: String?,
    val rawPassLevel: String?,
    val isFolioActive: Boolean,
    val redemptionDate: Long?
)
