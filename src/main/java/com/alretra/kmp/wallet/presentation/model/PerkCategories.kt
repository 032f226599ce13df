/*
 * Perk categories, each pairing a key string with a human-readable display title.
 */
package com.alretra.kmp.wallet.presentation.model

/**
 * Every key string equals its constant's own name.
 */
enum class PerkCategories(val key: String, val title: String) {
    LoyaltyDisc("LoyaltyDisc", "Discount Offer"),
    LoyaltyBOGO("LoyaltyBOGO", "Buy One, Get One Offer"),
    LoyaltyBAF("LoyaltyBAF", "Bring-A-Friend Offer"),
    LoyaltyEvent("LoyaltyEvent", "Special Event Offer"),
    LoyaltyOther("LoyaltyOther", "Special Offer"),
    LoyaltySUFL("LoyaltySUFL", "Single Use Fast Lane");
    companion object
}
