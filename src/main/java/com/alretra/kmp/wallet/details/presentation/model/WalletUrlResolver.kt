package com.alretra.kmp.wallet.details.presentation.model

import com.alretra.kmp.core.domain.home.WalletCategory
import com.alretra.kmp.core.domain.home.WalletType
import com.alretra.kmp.core.domain.wallet.model.Ticket

/**
 * Lazy, so the regex is compiled once, on first use.
 */
val normalizationPattern = lazy { Regex("[^a-z0-9]") }

/**
 * Null becomes an empty string. Otherwise the text is lowercased before non-alphanumerics are
 * stripped, so "Season-Pass 2" becomes "seasonpass2".
 */
private fun String?.normalize() =
    this?.lowercase()?.replace(normalizationPattern.value, "") ?: ""

/**
 * Resolves the terms & conditions and view-all-benefits URLs for a ticket.
 *
 * Matching priority:
 * 1. [TicketKeys.categoryNorm] or [TicketKeys.typeNorm] against [WalletCategory.category] or [WalletCategory.type]
 * 2. [TicketKeys.typeNorm] against [WalletType.typeId] in any section
 * 3. Season-pass fallback (if the ticket is a season pass or its keys mention "seasonpass" / "season")
 * 4. Admission keyword scan — section whose category contains "admission" or whose type contains "daily"
 *
 * URL selection within the matched section, in order:
 * - [TicketKeys.seasonIdNorm] (season-pass type id matches sub-item typeId)
 * - [TicketKeys.typeNorm] (ticket's type key matches a sub-item's typeId directly)
 * - First sub-item with a non-empty benefitsUrl (last resort)
 */
fun resolveWalletUrls(ticket: Ticket?, categories: List<WalletCategory>?): WalletUrls {
    // With no ticket or no sections, both URLs are empty.
    if (ticket == null || categories.isNullOrEmpty()) return WalletUrls("", "")
    val keys = TicketKeys(
        ticket.category.normalize(),
        ticket.type.normalize(),
        ticket.seasonPassType?.id.normalize()
    )

    val category = categories.firstOrNull { cat ->
        val catA = cat.category.normalize()
        val catB = cat.type.normalize()
        catA == keys.categoryNorm || catB == keys.categoryNorm
                || catA == keys.typeNorm || catB == keys.typeNorm
    } ?: categories.firstOrNull { cat ->
        (cat.subCats ?: emptyList()).any { it.typeId.normalize() == keys.typeNorm }
    } ?: if (ticket.isSeasonPass || keys.categoryNorm.contains("seasonpass") || keys.typeNorm.contains("season")) {
        // A season-pass ticket with no season section yields no match; the admission scan is never
        // tried for it.
        categories.firstOrNull { cat ->
            cat.category.normalize().contains("seasonpass")
                    || cat.type.normalize().contains("season")
        }
    } else {
        // Admission keyword scan: section whose category mentions "admission" or whose type mentions "daily".
        categories.firstOrNull { cat ->
            cat.category.normalize().contains("admission") || cat.type.normalize().contains("daily")
        }
    }

    // The terms URL always comes from the matched section, even when sub-items are taken from
    // another section.
    val termsUrl = category?.termsUrl ?: ""
    // When no section matched, this still falls through to the first section with sub-items, so a
    // benefits URL can resolve without a terms URL.
    val subCats = category?.subCats?.takeIf { it.isNotEmpty() } ?: run {
        // If the matched category has no sub-items, look for another section with a matching
        // category/type that does have sub-items, else the first section that has any.
        category?.let { cat ->
            val catNorm = cat.category.normalize()
            val typeNorm = cat.type.normalize()
            categories.firstOrNull { candidate ->
                val otherCat = candidate.category.normalize(); val otherType = candidate.type.normalize()
                (otherCat == catNorm || otherType == catNorm || otherCat == typeNorm || otherType == typeNorm) && !candidate.subCats.isNullOrEmpty()
            }?.subCats?.takeIf { it.isNotEmpty() }
        } ?: categories.firstOrNull { !it.subCats.isNullOrEmpty() }?.subCats
    } ?: emptyList()

    val benefitsType = subCats.firstOrNull { keys.seasonIdNorm.isNotEmpty() && it.typeId.normalize() == keys.seasonIdNorm }
        ?: subCats.firstOrNull { it.typeId.normalize() == keys.typeNorm }
        ?: subCats.firstOrNull { it.benefitsUrl.isNotEmpty() }

    return WalletUrls(termsUrl = termsUrl, viewAllBenefits = benefitsType?.benefitsUrl ?: "")
}
