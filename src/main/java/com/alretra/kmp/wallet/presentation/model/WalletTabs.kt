package com.alretra.kmp.wallet.presentation.model

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.StringResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Represents the individual tabs within the Wallet screen.
 *
 * @property tabsText The display name of the tab.
 * @property tabIndex The index representing the tab's position.
 */
enum class WalletTabs(val tabsText: String, val tabIndex: Int) : KoinComponent {
    /**
     * tabIndex values must stay distinct, because fromTabIndex returns the first entry whose index
     * matches.
     */
    PASSES_AND_TICKETS("Passes & Tickets", 0),
    PASS_PERKS("Pass Perks", 1),
    PAY("Pay", 2);

    /** Lazily resolves the StringResolver instance via Koin */
    private val stringResolver: StringResolver by lazy { get() }

    /** Converts internal tab names to their corresponding Twine localization keys */
    private fun toTwineString(value: String): String {
        // Matching is on the English tabsText, not on this entry, so any other string, including
        // an already localized name, reaches the else branch.
        return when (value) {
            PASSES_AND_TICKETS.tabsText -> StringAssetIdentifiers.WALLET_TABS_PASSES_AND_TICKETS
            PASS_PERKS.tabsText -> StringAssetIdentifiers.WALLET_TAB_PASS_PERKS
            PAY.tabsText -> StringAssetIdentifiers.GENERAL_PAY
            else -> ""
        }
    }

    /** Returns the localized display name for the tab */
    fun getLocalizedDisplayValue(value: String): String = stringResolver.resolve(toTwineString(value))


    /**
     * fromTabIndex throws NoSuchElementException for an index with no entry, such as 3 or -1.
     */
    companion object {
        /** Returns the WalletTabs entry that matches the given tab index */
        fun fromTabIndex(i: Int): WalletTabs = entries.first { i == it.tabIndex }
    }
}
