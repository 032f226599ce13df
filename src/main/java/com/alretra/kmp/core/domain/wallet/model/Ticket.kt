/*
 * Holds one wallet ticket and derives display and eligibility flags from its constructor values.
 * Most flags are fixed when the object is built. Expiry and unusability are recomputed on each
 * read against the current date, so they can change during the life of one instance.
 * Labeler-backed values run only on first access. Properties in the class body are not part of
 * equals, hashCode or copy, and a copy recomputes them from its own values.
 */
package com.alretra.kmp.core.domain.wallet.model

import com.alretra.kmp.core.utils.DateTimeUtils
import ticket.TicketLabeler

data class Ticket(
    val id: String,
    val name: String,
    val category: String,
    val status: EcommStatus,
    val barcode: String,
    val globalBarcodeId: String?,
    val expiresOn: String,
    val lastUsed: String,
    val chosenDate: String,
    val type: String = "",
    val location: String? = null,
    val addons: List<TicketAddon> = emptyList(),
    val seasonPassType: SeasonPassType? = null,
    val seasonPassHolderName: String = "",
    val seasonPassHolderFirstName: String = "",
    val seasonPassHolderLastName: String = "",
    val seasonPassHolderBirthDate: String = "",
    val seasonPassHolderPhoto: String = "",
    val seasonPassHolderEmail: String = "",
    val seasonPassHolderPhone: String = "",
    val isSeasonPassActivated: Boolean = false,
    val label: String = "",
    val heading: String = "Unknown",
    val image: String? = null,
    val icon: String? = null,
    val recentlyAdded: Boolean = false,
    val perks: List<Perks> = emptyList(),
    val productId: String? = null,
    val qrCode: String? = null,
    val validityStatement: String? = null,
    val isUpgrade: Boolean = false,
    val sharedDate: String? = null,
    val currentMonthTotalUsage: Int?,
    val currentSeasonTotalUsage: Int?,
    val otherName: String = "",
    val remainingVisitsDescription: String = "",
    val ticketChosenDate: String,
    val expireOnActual: String,
    val validOrExpiredDate: String = "",
    val productType: String = ""
) {
    val ticketTypes = listOf("Pass", "Membership", "Voucher")

    // Visits left out of 4 this month; stays at 0 when usage goes past the allowance
    val remainingVisits: Int = (4 - (currentMonthTotalUsage ?: 0)).let { if (it >= 0) it else 0 }
    val isSeasonPass: Boolean = seasonPassType != null

    /**
     * An empty chosenDate falls back to expiresOn, so chosenDate "" with expiresOn set yields
     * expiresOn.
     */
    val effectiveDate: String = if (chosenDate.isNotEmpty()) chosenDate else expiresOn

    /**
     * Each labeler call is deferred until first read, so this ticket is fully built before it is
     * passed in. The cast throws at runtime if the returned type differs.
     */
    val isSpecialPassLazy: Lazy<Boolean> = lazy { TicketLabeler(this, 0).invoke() as Boolean }
    @Suppress("UNCHECKED_CAST")
    val matchingTicketTypeLazy: Lazy<Pair<Int, String>?> = lazy { TicketLabeler(this, 1).invoke() as Pair<Int, String>? }
    val isGoldRegionPassLazy: Lazy<Boolean> = lazy { TicketLabeler(this, 2).invoke() as Boolean }
    val cleanText by lazy { TicketLabeler(this, 3).invoke() as String }
    val detail by lazy { TicketLabeler(this, 4).invoke() as String }

    /**
     * isUnusable is a getter that reads isSeasonPass, which is assigned above. Moving this line
     * above isSeasonPass would make it read the default false.
     */
    val isSuflAvailable: Boolean = type.equals(TicketAddonCategoryType.SUFL.category, ignoreCase = true) && !isUnusable

    /**
     * The empty-string fallback is never used, because the && stops when isSeasonPass is false.
     */
    val isSeasonPassKnown: Boolean = isSeasonPass && SeasonPassType.isKnownId(seasonPassType?.id ?: "")

    /**
     * The comparison ignores case, so a category of "FastLane" becomes "fastlane" and matches.
     */
    val isFastLane: Boolean =
        category.lowercase() in listOf("flashpass", "fastlane", "sufl", "spfastlane", "loyaltysufl")

    val isSuflUpgradable: Boolean = !isSeasonPass && !isSeasonPassActivated && isSuflAvailable

    val isFastLaneUpgradable: Boolean = !isSeasonPass && !isSeasonPassActivated && isFastLane

    /**
     * Only the calendar date is compared, so a ticket dated today is not expired until tomorrow. A
     * date that fails to parse never counts as expired. The raw chosen date is read (ticketChosenDate
     * may hold it formatted for display).
     */
    val isExpired: Boolean get() {
        val expiryDate = chosenDate.ifEmpty { expireOnActual }
        val parsed = DateTimeUtils.parseDateTime("yyyy-MM-dd'T'HH:mm:ss", expiryDate)
        val today = DateTimeUtils.getCurrentDateTime()
        return parsed != null && parsed.date < today.date
    }

    /**
     * Season passes ignore status and become unusable only once expired. Other tickets are also
     * unusable when Used or Invalid.
     */
    val isUnusable: Boolean get() = when {
        isSeasonPass -> isExpired
        else -> status == EcommStatus.Used ||
                status == EcommStatus.Invalid ||
                isExpired
    }
}
