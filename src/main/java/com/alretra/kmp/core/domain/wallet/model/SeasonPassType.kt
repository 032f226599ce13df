/*
 * Maps short pass ids to pass tiers, each carrying a display label and a tag string. fromId turns
 * a raw id into a tier and falls back to REGULAR for any id it does not list. isKnownId and
 * isMembership answer yes-or-no questions about raw ids. Several tiers share a tag, so a tag
 * cannot be used to recover its tier.
 */
package com.alretra.kmp.core.domain.wallet.model

enum class SeasonPassType(val label: String, val id: String, val airshipTag: String) {
    /**
     * REGULAR has an empty id and is also the fallback in fromId, so fromId("") and fromId("X")
     * both return REGULAR, and isKnownId gives false for each.
     */
    REGULAR("Season", "", "DAILY_PASS"),
    SILVER("Silver", "R", "SILVER_PASS"),
    GOLD("Gold", "G", "GOLD_PASS"),
    GOLD_MEMBERSHIP("Gold Membership", "GM", "GOLD_MEMBERSHIP_PASS"),
    GOLD_PLUS_MEMBERSHIP("Gold Plus Membership", "GP", "GOLD_PLUS_MEMBERSHIP_PASS"),
    /**
     * Shares the SILVER_PASS tag with SILVER, just as TOAL shares GOLD_PASS with GOLD.
     */
    PLATINUM("Platinum", "M", "SILVER_PASS"),
    PRE_K("Pre-K", "C", "GENERIC_PASS"),
    HAUNT("", "H", "GENERIC_PASS"),
    PRESTIGE("Prestige", "PP", "PRESTIGE_PASS"),
    PRESTIGE_MEMBERSHIP("Prestige Membership", "PM", "PRESTIGE_MEMBERSHIP_PASS"),
    TOAL("Ticket of a Lifetime", "T", "GOLD_PASS"),
    JUNIOR("KidZ Pass", "J", "GENERIC_PASS"),
    MARINA("Marina", "W", "GENERIC_PASS"),
    LEGACY_MEMBERSHIP("Legacy Membership", "LM", "PRESTIGE_PASS"),
    DIAMOND_MEMBERSHIP("Diamond Membership", "DM", "DIAMOND_MEMBERSHIP_PASS"),
    /**
     * Has the same label as DIAMOND_MEMBERSHIP, so a label does not pick out a tier uniquely.
     */
    DIAMOND_ELITE_MEMBERSHIP("Diamond Membership", "DV", "DIAMOND_ELITE_MEMBERSHIP_PASS"),
    GOLD_PASS_TEXAS_REGION("Gold Pass Texas Region", "GT", "GOLD_PASS_TEXAS_REGION"),
    GOLD_PASS_MIDWEST_REGION("Gold Pass Midwest Region", "GG", "GOLD_PASS_MIDWEST_REGION"),
    GOLD_PASS_WEST_REGION("Gold Pass West Region", "GW", "GOLD_PASS_WEST_REGION"),
    GOLD_PASS_EAST_REGION("Gold Pass East Region", "GE", "GOLD_PASS_EAST_REGION"),
    GOLD_MEMBERSHIP_TEXAS_REGION(
        "Gold Membership Texas Region",
        "MGT",
        "PRESTIGE_PASS_TEXAS_REGION"
    ),
    GOLD_MEMBERSHIP_MIDWEST_REGION(
        "Gold Membership Midwest Region",
        "MGG",
        "PRESTIGE_PASS_MIDWEST_REGION"
    ),
    GOLD_MEMBERSHIP_WEST_REGION(
        "Gold Membership West Region",
        "MGW",
        "PRESTIGE_PASS_WEST_REGION"
    ),
    GOLD_MEMBERSHIP_EAST_REGION(
        "Gold Membership East Region",
        "MGE",
        "PRESTIGE_PASS_EAST_REGION"
    ),
    SIX_FLAGS_GENERIC_SEASON_PASS("SIX FLAGS GENERIC SEASON PASS", "SF", "DAILY_PASS");

    companion object {
        /**
         * Ids are matched exactly and case-sensitively. For example, "gm" falls through to
         * REGULAR, not GOLD_MEMBERSHIP.
         */
        fun fromId(id: String): SeasonPassType = when (id) {
            "R" -> SILVER
            "G" -> GOLD
            "GM" -> GOLD_MEMBERSHIP
            "GP" -> GOLD_PLUS_MEMBERSHIP
            "M" -> PLATINUM
            "C" -> PRE_K
            "H" -> HAUNT
            "J" -> JUNIOR
            "PP" -> PRESTIGE
            "PM" -> PRESTIGE_MEMBERSHIP
            "T" -> TOAL
            "W" -> MARINA
            "LM" -> LEGACY_MEMBERSHIP
            "DM" -> DIAMOND_MEMBERSHIP
            "DV" -> DIAMOND_ELITE_MEMBERSHIP
            "GT" -> GOLD_PASS_TEXAS_REGION
            "GG" -> GOLD_PASS_MIDWEST_REGION
            "GW" -> GOLD_PASS_WEST_REGION
            "GE" -> GOLD_PASS_EAST_REGION
            "MGT" -> GOLD_MEMBERSHIP_TEXAS_REGION
            "MGG" -> GOLD_MEMBERSHIP_MIDWEST_REGION
            "MGW" -> GOLD_MEMBERSHIP_WEST_REGION
            "MGE" -> GOLD_MEMBERSHIP_EAST_REGION
            "SF" -> SIX_FLAGS_GENERIC_SEASON_PASS
            else -> REGULAR
        }

        /**
         * True for an id that fromId maps to a listed type rather than the REGULAR fallback.
         */
        fun isKnownId(id: String): Boolean = fromId(id) != REGULAR

        /**
         * Tests the raw id string rather than calling fromId, and accepts only the ten ids listed.
         * For example, "GM" and "MGE" give true, while "G" and "PP" give false.
         */
        fun isMembership(id: String): Boolean =
            id == "GM" || id == "GP" || id == "PM" || id == "LM" || id == "DM" || id == "DV" ||
                    id == "MGT" || id == "MGG" || id == "MGW" || id == "MGE"
    }
}
