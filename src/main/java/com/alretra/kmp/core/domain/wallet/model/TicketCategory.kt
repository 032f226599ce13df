/*
 * Pairs the two main ticket categories with their stored type strings.
 */
package com.alretra.kmp.core.domain.wallet.model

/**
 * فئات التذاكر الرئيسية
 */
enum class TicketCategory(val type: String) {
    SEASON_PASS("SeasonPass"),
    LOYALTY_OTHER("LoyaltyOther")
}
