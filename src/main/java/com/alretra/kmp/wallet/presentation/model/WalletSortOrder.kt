package com.alretra.kmp.wallet.presentation.model

/**
 * Sort order for wallet items.
 * 
 * This enum provides explicit sort order values per ticket type.
 */
enum class WalletSortOrder(val ticketType: String, val sortOrder: Int) {
    SEASON_PASS("season", 0),
    ADMISSION_TICKETS("daily", 1), 
    SUFL("sufl", 2),
    OTHERS("extra", 3);
    
    companion object {
        /**
         * Get sort order for a ticket type.
         * Returns 0 (SEASON_PASS priority) for unknown types.
         */
        fun sortOrderOf(ticketType: String): Int {
            // Matching is exact and case-sensitive. Unknown types get 0, tie with season passes,
            // and sort ahead of daily tickets.
            return entries.find { it.ticketType == ticketType }?.sortOrder ?: 0
        }
    }
}
