/*
 * One redeemable item on a folio, with its category and title plus an optional validity range,
 * passTypeId and two license plates.
 */
package com.alretra.kmp.core.domain.model

data class FolioRedeemable(
    val id: String,
    val type: FolioRedeemableType,
    val passTypeId: String?,
    val title: String,
    val validityRange: String?,
    val licensePlate: String?,
    val licensePlate2: String?,
    val hasSpeedy: Boolean,
    val isAllParkPassport: Boolean
)
