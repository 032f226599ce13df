/*
 * Defines the two purchase tabs with their display text and index, and turns a tab's display text
 * into a localized string through a resolver injected by Koin.
 */
package com.alretra.kmp.purchase.presentation.details

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.StringResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

enum class ProductTabs(val tabsText: String, val tabIndex: Int):  KoinComponent {
    SEASONS_PASSES("Season Passes", 0),
    MEMBERSHIPS("Memberships", 1);

    /**
     * Resolved lazily on first use, so Koin must be started before getLocalizedDisplayValue is
     * first called.
     */
    private val stringResolver: StringResolver by inject()
    private fun String.toTwineString() = when (this) {
        SEASONS_PASSES.tabsText -> StringAssetIdentifiers.PURCHASES_SEASON_PASSES
        MEMBERSHIPS.tabsText -> StringAssetIdentifiers.PURCHASES_MEMBERSHIPS
        else -> ""
    }

    /**
     * Matches the argument exactly rather than this entry's own text, so "Memberships" resolves
     * PURCHASES_MEMBERSHIPS from either entry; unmatched text sends an empty identifier.
     */
    fun getLocalizedDisplayValue(value: String):String {
        val testValue = value.toTwineString()
        return stringResolver.resolve(testValue)
    }

    companion object
}
