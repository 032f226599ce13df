/*
 * Maps wallet data from network responses and local database rows into domain models, and resolves
 * display labels and image URLs for them. Date strings pass through two helpers: one decides
 * whether a date counts as unset, the other turns a parseable date into a display string. Network
 * season passes become SeasonPass objects with nested Tickets, database rows become single
 * Tickets, and pass lookup responses become selectable PassLookupData entries. Each function is a
 * pure mapping with no shared state, so calls can come in any order.
 */
package com.alretra.kmp.wallet.domain

import com.alretra.kmp.core.db.WalletTicketTable
import com.alretra.kmp.core.domain.wallet.model.AdmissionTypes
import com.alretra.kmp.core.domain.wallet.model.EcommStatus
import com.alretra.kmp.core.domain.wallet.model.OtherTypes
import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.alretra.kmp.core.domain.wallet.model.SeasonPass
import com.alretra.kmp.core.domain.wallet.model.SeasonPassOwner
import com.alretra.kmp.core.domain.wallet.model.SeasonPassType
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.wallet.data.remote.model.NetworkLookupPassResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkSeasonPass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

/**
 * The name is inserted as-is, with no URL encoding, after the environment's asset base; for
 * example "a.png" gives "<base>/v2/customer/image?fileName=a.png".
 */
fun buildImageUrl(imageName: String): String {
    return "${com.alretra.kmp.core.environment.EnvironmentUtils.getAssetUrl()}/v2/customer/image?fileName=$imageName"
}

fun AdmissionTypes.getAdmissionTypeName(
    stringResolver: com.alretra.kmp.core.utils.StringResolver
): String {
    return when (this) {
        // Only AdmissionHaunt gets its own label; every other admission type uses the generic
        // ticket label.
        AdmissionTypes.AdmissionHaunt -> stringResolver.resolve(StringAssetIdentifiers.WALLET_HAUNT_ADMISSION)
        else -> stringResolver.resolve(StringAssetIdentifiers.WALLET_ADMISSION_TICKET)
    }
}

fun OtherTypes.getOtherTypeName(
    stringResolver: com.alretra.kmp.core.utils.StringResolver
): String? {
    // Each listed type maps to its own label, except OTHER, which reuses the extras filter label;
    // anything else yields null, so callers must handle a missing name.
    return when (this) {
        OtherTypes.CABANA -> stringResolver.resolve(StringAssetIdentifiers.WALLET_CABANA)
        OtherTypes.DRINKS -> stringResolver.resolve(StringAssetIdentifiers.WALLET_DRINK)
        OtherTypes.EXPERIENCE -> stringResolver.resolve(StringAssetIdentifiers.WALLET_EXPERIENCE)
        OtherTypes.FASTLANE -> stringResolver.resolve(StringAssetIdentifiers.WALLET_FAST_LANE)
        OtherTypes.FRIGHTLANE -> stringResolver.resolve(StringAssetIdentifiers.WALLET_FRIGHT_LANE)
        OtherTypes.MEAL -> stringResolver.resolve(StringAssetIdentifiers.WALLET_MEAL)
        OtherTypes.PARKING -> stringResolver.resolve(StringAssetIdentifiers.WALLET_PARKING)
        OtherTypes.PHOTO -> stringResolver.resolve(StringAssetIdentifiers.WALLET_PHOTO)
        OtherTypes.RENTAL -> stringResolver.resolve(StringAssetIdentifiers.WALLET_RENTAL)
        OtherTypes.OTHER -> stringResolver.resolve(StringAssetIdentifiers.WALLET_FILTER_EXTRAS)
        else -> null
    }
}

// Unparsable values and 0001-01-01 count as an unset date.
internal fun isPlaceholderDate(s: String): Boolean {
    return try {
        // A date-only string such as "2024-05-01" has no time part, so parsing fails and it is
        // treated as unset too.
        val ldt = LocalDateTime.parse(s)
        ldt.date.month.number == 1 && ldt.date.year == 1 && ldt.date.day == 1
    } catch (e: Exception) {
        true
    }
}

@OptIn(ExperimentalTime::class)
internal fun String.formatDate(): String {
    return try {
        // An empty input gives today's date, not an empty string, so callers that want "" for a
        // missing date must check for emptiness first.
        if (isEmpty()) return com.alretra.kmp.core.utils.DateTimeUtils.getCurrentDate()

        val currentZone = TimeZone.currentSystemDefault()
        // Three formats are tried in order: local date-time, then UTC instant, then bare date. An
        // instant such as "2024-03-05T23:30:00Z" is shifted into the system zone first, so in a
        // zone ahead of UTC it may land on March 6.
        val localDate = runCatching { LocalDateTime.parse(this).date }.getOrNull()
            ?: runCatching { Instant.parse(this).toLocalDateTime(currentZone).date }.getOrNull()
            ?: runCatching { LocalDate.parse(this) }.getOrNull()

        if (localDate == null) return ""

        // 0001-01-01 is treated as no date and shows as blank.
        val isBC = localDate.year == 1 && localDate.month.number == 1 && localDate.day == 1
        if (isBC) return ""

        // The date is moved to midnight in the system zone, so the time of day is dropped before
        // formatting with the month-day-year pattern.
        val millis = localDate.atStartOfDayIn(currentZone).toEpochMilliseconds()
        return formatTimestamp(millis, "MMM dd, yyyy")
    } catch (e: Exception) {
        ""
    }
}

internal fun NetworkSeasonPass.toSeasonPass(): SeasonPass {
    return SeasonPass(
        barcode = barcode,
        isSeasonPass = isSeasonPass,
        seasonPassType = seasonPassType?.let { com.alretra.kmp.core.domain.wallet.model.SeasonPassType.fromId(it.extSeasonPassTypeId) }
            ?: if (isSeasonPass) com.alretra.kmp.core.domain.wallet.model.SeasonPassType.REGULAR else null,
        customer = SeasonPassOwner(
            name = cdbCustomer?.let { "${it.firstName} ${it.lastName}" } ?: (customerName ?: ""),
            picture = customerPicture ?: "",
            firstName = cdbCustomer?.firstName ?: "",
            lastName = cdbCustomer?.lastName ?: "",
            email = cdbCustomer?.email ?: "",
            phone = cdbCustomer?.phone ?: "",
            birthDate = cdbCustomer?.birthDate ?: ""
        ),
        tickets = tickets.filter { it.eCommCategory != "DNS" }.mapTo(ArrayList()) { ticket ->
            Ticket(
                id = ticket.globalTicketId,
                name = ticket.ticketName,
                category = ticket.eCommCategory,
                status = EcommStatus.fromValue(ticket.eCommStatus),
                barcode = ticket.barcodeNo.toString(),
                globalBarcodeId = globalBarcodeId,
                expiresOn = ticket.expiresOn,
                lastUsed = ticket.lastUsedOn,
                ticketChosenDate = ticket.chosenDate,
                location = when (val loc = ticket.locations) {
                    is JsonPrimitive -> {
                        // A non-string primitive, such as a number, gives no location.
                        if (loc.isString) loc.content else null
                    }
                    is JsonArray -> {
                        // Array elements that are not primitives are skipped and the rest are
                        // joined, so ["A","B"] becomes "A-B".
                        loc.mapNotNull { if (it is JsonPrimitive) it.content else null }
                            .joinToString("-")
                    }
                    else -> null
                },
                isSeasonPassActivated = false,
                productId = ticket.productID,
                currentMonthTotalUsage = 0,
                currentSeasonTotalUsage = 0,
                chosenDate = (if (isPlaceholderDate(ticket.chosenDate)) null else ticket.chosenDate) ?: "",
                expireOnActual = ticket.expiresOn
            )
        },
        balance = storedValue?.currentTotalBalance,
        expiresOn = expiresOn,
        globalBarcodeId = globalBarcodeId,
        isActivated = isActivated == true,
        currentMonthTotalUsage = currentMonthTotalUsage,
        currentSeasonTotalUsage = currentSeasonTotalUsage
    )
}

internal fun WalletTicketTable.toTicket(): Ticket {
    return Ticket(
        id = id,
        name = name,
        category = category,
        status = EcommStatus.fromValue(status),
        barcode = barcode,
        globalBarcodeId = globalBarcodeId,
        expiresOn = expiresOn.formatDate(),
        lastUsed = lastUsed,
        ticketChosenDate = chosenDate.takeIf { it.isNotEmpty() }?.formatDate() ?: "",
        type = type,
        location = location,
        productId = null,
        seasonPassType = seasonPassType?.let { SeasonPassType.fromId(it) },
        seasonPassHolderName = seasonPassHolderName,
        seasonPassHolderFirstName = firstName,
        seasonPassHolderLastName = lastName,
        seasonPassHolderBirthDate = birthDate,
        seasonPassHolderPhoto = buildImageUrl(seasonPassHolderPhoto),
        seasonPassHolderEmail = email,
        seasonPassHolderPhone = phone,
        isSeasonPassActivated = isSeasonPassActivated,
        image = image,
        icon = icon,
        currentMonthTotalUsage = currentMonthTotalUsage?.toInt(),
        currentSeasonTotalUsage = currentSeasonTotalUsage?.toInt(),
        chosenDate = if (isPlaceholderDate(chosenDate)) "" else chosenDate,
        expireOnActual = expiresOn
    )
}

/**
 * Each picture name becomes a full asset URL. Selection and disabled state always start false.
 */
internal fun List<NetworkLookupPassResponse>.toPassLookupData(): ArrayList<PassLookupData> {
    return map { item ->
        PassLookupData(
            barcode = item.barcode,
            birthDate = item.birthDate,
            email = item.email,
            expirationDate = item.expirationDate.formatDate(),
            firstName = item.firstName,
            globalId = item.globalId,
            lastName = item.lastName,
            phone = item.phone,
            picture = buildImageUrl(item.picture),
            seasonPassType = PassLookupData.PassLookupSeasonPassType(
                extSeasonPassTypeId = SeasonPassType.fromId(item.seasonPassType.extSeasonPassTypeId),
                seasonPassTypeName = item.seasonPassType.seasonPassTypeName
            ),
            isSelected = false,
            isDisable = false
        )
    } as ArrayList<PassLookupData>
}
