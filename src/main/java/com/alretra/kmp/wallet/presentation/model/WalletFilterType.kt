/*
 * Maps raw ticket-type strings to wallet filters and to localized filter labels. fromValue turns a
 * stored string into an entry, and the two label methods turn an entry or string into text through
 * a StringResolver. Each entry fetches that resolver from Koin lazily, on its first label request,
 * so Koin must be started before any label is resolved.
 */
package com.alretra.kmp.wallet.presentation.model

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.StringResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Represents filter types for wallet tickets.
 */
enum class WalletFilterType(val value: String, val displayValue: String) : KoinComponent {
    /**
     * "All" matches no case in fromValue, but the else branch still maps it back to ALL.
     */
    ALL("All", "All"),
    SEASON_PASS("season", "Season Passes"),
    DAILY_TICKETS("daily", "Daily Tickets"),
    EXTRAS("extra", "Extras"),
    SUFL("sufl", "SUFL");
    
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Season", an empty string or any unknown value
         * yields ALL.
         */
        fun fromValue(value: String): WalletFilterType {
            return when (value) {
                "season" -> SEASON_PASS
                "daily" -> DAILY_TICKETS
                "extra" -> EXTRAS
                "sufl" -> SUFL
                else -> ALL
            }
        }
        
        /**
         * Resolves the localized display value of this filter type
         * using its own StringResolver.
         */
        fun WalletFilterType.resolveDisplayValue(): String {
            // Reads the receiver entry's private lazy resolver, so the first call on each entry
            // triggers its Koin lookup.
            return when (this) {
                ALL -> stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_ALL)
                SEASON_PASS -> stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_SEASON_PASS)
                DAILY_TICKETS -> stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_DAILY_TICKETS)
                EXTRAS -> stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_EXTRAS)
                SUFL -> stringResolver.resolve(StringAssetIdentifiers.WALLET_SUFL_LABEL)
            }
        }
    }
    
    // Lazy StringResolver for localized display values
    private val stringResolver: StringResolver by lazy { get() }
    
    /**
     * Get localized display value for the filter type
     */
    fun getLocalizedDisplayValue(value: String): String {
        // The result depends only on the argument, never on the entry it is called on; for
        // example, ALL.getLocalizedDisplayValue("daily") gives the daily-tickets label.
        return when (value) {
            "season" ->  stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_SEASON_PASS)
            "daily" ->  stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_DAILY_TICKETS)
            "extra" ->   stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_EXTRAS)
            "sufl"->  stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_SUFL)
            else ->  stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_ALL)
        }
    }
}
