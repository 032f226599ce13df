/*
 * Describes one ticket add-on, with its barcode and its optional chosen and expiry dates, all
 * stored as strings.
 */
package com.alretra.kmp.core.domain.wallet.model

/**
 * التذكرة الإضافية
 */
data class TicketAddon(
    val id: String,
    val category: String,
    val name: String,
    val barcode: String,
    val chosenDate: String?,
    val expiredAt: String?,
    val usedAddOnsContent: String = "",
    val description: String = ""
) {
    companion object {
        /**
         * Contains only the raw string of SP_FAST_LANE, not the enum value itself.
         */
        val spFastLaneCategories = setOf(
            TicketAddonCategoryType.SP_FAST_LANE.category,
        )
    }
}
