package com.alretra.android.wallet.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.accentColor
import com.alretra.android.core.ui.theme.bodyColor
import com.alretra.android.core.ui.theme.iconBackground
import com.alretra.android.core.ui.theme.labelColor
import com.alretra.android.wallet.R
import com.alretra.kmp.core.domain.wallet.model.OtherTypes
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.domain.wallet.model.WalletFilterType

import java.util.Locale

/**
 * User profile card for a ticket.
 *
 * Renders:
 * - The circular ticket artwork on the left
 * - The holder name, or the ticket name for "sufl" and "daily" tickets
 * - A type label (not shown for daily tickets)
 * - The expiry date when the ticket is not a season pass
 * - The barcode text when the ticket is unusable
 *
 * @param ticket Ticket model to render.
 * @param accessToken Token used when fetching the remote image.
 * @param enabled Whether a fast lane ticket shows the fast lane logo.
 * @param onClick Optional click callback for the artwork.
 * @param onLongClick Optional long-click callback for the artwork.
 */
@Composable
fun PassUserProfile(
    ticket: Ticket,
    accessToken: String,
    enabled: Boolean,
    onClick: ((String) -> Unit)? = { },
    onLongClick: ((String) -> Unit)? = { },
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.Size16dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The artwork uses TicketImage's default width because none is passed.
        TicketImage(
            ticket = ticket,
            accessToken = accessToken,
            enabled = enabled,
            onClick = onClick,
            onLongClick = onLongClick,
        )
        HorizontalSpacer(Dimens.Size16dp)
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.spacedBy(Dimens.Size4dp),
            horizontalAlignment = Alignment.Start,
        ) {
            val type = ticket.type
            val isSeasonPass = ticket.isSeasonPassKnown
            // SUFL and daily tickets show the ticket name instead of the holder name.
            val name = if (type.equals("sufl", true) || type.equals("daily", true)) {
                ticket.name
            } else {
                ticket.seasonPassHolderName
            }

            // A blank name is skipped entirely, so the spacedBy gap is not reserved for it.
            if (name.isNotBlank()) {
                Text(
                    text = name,
                    style = MaterialTheme.typography.bodyLarge.copy(color = bodyColor),
                )
            }

            // Only an exact, case-sensitive match with DAILY_TICKETS.value hides the type label.
            if (type != WalletFilterType.DAILY_TICKETS.value) {
                val label = when {
                    // Extras show the ticket name as their label, even when it is the season pass
                    // case.
                    type.equals(WalletFilterType.EXTRAS.value, true) -> ticket.name
                    !isSeasonPass -> {
                        // Only the first character is uppercased and the rest is kept, so "annual"
                        // becomes "Annual". An empty type stays empty.
                        val normalized = type.replaceFirstChar { it.uppercase() }
                        stringResource(R.string.wallet_pass_list_holder_ticket, normalized)
                    }
                    else -> stringResource(R.string.wallet_pass_list_holder_pass)
                }
                Text(
                    text = label,
                    style = MaterialTheme.typography.labelLarge.copy(color = labelColor),
                )
            }


            // When isSuflAvailable is true, the localized expired text replaces the date. An
            // unusable ticket tints the text with the error color.
            if (!isSeasonPass) {
                ShowExpiryDate(
                    ticket.isSuflAvailable,
                    ticket.validOrExpiredDate,
                    ticket.isUnusable
                )
            }


            // The barcode is shown only while the ticket is unusable.
            if (ticket.isUnusable) {
                Text(
                    text = ticket.barcode,
                    style = MaterialTheme.typography.labelSmall.copy(color = accentColor),
                )
            }
        }

    }

}

/**
 * Shows the validity or expiry date, or the localized "expired" text when [showExpired] is set.
 *
 * The text is tinted with [com.alretra.android.core.ui.theme.accentColor], or with the
 * error color when [isFailure] is set.
 */
@Composable
fun ShowExpiryDate(
    showExpired: Boolean,
    validOrExpiredDate: String,
    isFailure: Boolean,
) {


    // showExpired takes precedence, and validOrExpiredDate is then not shown at all.
    val expiredText =
        if (showExpired) stringResource(R.string.wallet_pass_list_expired) else validOrExpiredDate
    Text(
        text = expiredText,
        style = MaterialTheme.typography.labelMedium.copy(
            color = if (isFailure) AlreTraTheme.colorScheme.error else accentColor
        ),
    )

}

/**
 * Ticket artwork icon.
 *
 * - Fast lane ticket with [enabled], or a SUFL ticket without season pass type: fast lane logo in the tertiary tint
 * - Daily ticket without season pass type: circular logo
 * - Extras without season pass type: category logo, or the general admission logo for unknown categories
 * - Otherwise: the holder photo loaded from its remote URL
 */
@Composable
fun TicketImage(
    ticket: Ticket,
    accessToken: String,
    width: Dp = Dimens.Size78dp2,
    enabled: Boolean = false,
    onClick: ((String) -> Unit)? = { },
    onLongClick: ((String) -> Unit)? = { },
) {
    val isFastLaneTicket = ticket.isFastLane
    val category = ticket.category
    val seasonPassType = ticket.seasonPassType
    val type = ticket.type

    // Branch order decides the artwork. A fast lane ticket with enabled set gets the fast lane
    // logo even when it has a seasonPassType, daily ticket or extras type. A SUFL ticket without a
    // seasonPassType gets it regardless of enabled.
    when {
        (isFastLaneTicket && enabled) ||
                (seasonPassType == null && type.equals(WalletFilterType.SUFL.value, ignoreCase = true)) -> {
            Icon(
                painter = painterResource(R.drawable.fast_lane_big_logo),
                contentDescription = null,
                modifier = Modifier.size(width),
                tint = AlreTraTheme.colorScheme.tertiary
            )
        }

        seasonPassType == null && type.equals(WalletFilterType.DAILY_TICKETS.value, ignoreCase = true) -> {
            Image(
                painter = painterResource(R.drawable.circle_big_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(width)
                    .clip(CircleShape),
            )
        }

        // The type is matched ignoring case here, but isRecognized below applies its own stricter
        // check.
        seasonPassType == null && type.equals(WalletFilterType.EXTRAS.value, ignoreCase = true) -> {

            val knowOtherCategoryType = setOf(
                OtherTypes.CONJURING.type,
                OtherTypes.SINGLE_HAUNT_ATTRACTIONS.type,
                OtherTypes.SINGLE_HAUNT_ATTRACTIONS_EXPRESS.type,
                OtherTypes.CABANA.type,
                OtherTypes.DRINKS.type,
                OtherTypes.EXPERIENCE.type,
                OtherTypes.FASTLANE.type,
                OtherTypes.FRIGHTLANE.type,
                OtherTypes.MEAL.type,
                OtherTypes.OTHER.type,
                OtherTypes.PARKING.type,
                OtherTypes.PHOTO.type,
                OtherTypes.RENTAL.type
            )
            // A category matching only when case is ignored counts as recognized, but the drawable
            // lookup below is case-sensitive, so it gets the general admission logo on the
            // circular background. FRIGHTLANE is recognized but has no drawable branch, so it also
            // lands on the general admission logo. isRecognized also requires the type to be
            // exactly "extra" after lowercasing.
            val isRecognized =
                type.lowercase(Locale.ROOT) == "extra" && knowOtherCategoryType.any { it.equals(category, ignoreCase = true) }

            val drawableRes = when (category) {
                OtherTypes.CONJURING.type -> R.drawable.logo_other_conjuring
                OtherTypes.SINGLE_HAUNT_ATTRACTIONS.type -> R.drawable.logo_other_single_scary_area
                OtherTypes.SINGLE_HAUNT_ATTRACTIONS_EXPRESS.type -> R.drawable.logo_other_express_pass
                OtherTypes.CABANA.type -> R.drawable.logo_other_cabana
                OtherTypes.DRINKS.type -> R.drawable.logo_other_drinks
                OtherTypes.EXPERIENCE.type -> R.drawable.logo_other_experience
                OtherTypes.FASTLANE.type -> R.drawable.logo_other_fast_lane
                OtherTypes.MEAL.type -> R.drawable.logo_other_meal
                OtherTypes.OTHER.type -> R.drawable.logo_other_other
                OtherTypes.PARKING.type -> R.drawable.logo_other_parking
                OtherTypes.PHOTO.type -> R.drawable.logo_other_photo
                OtherTypes.RENTAL.type -> R.drawable.logo_other_rentals
                else -> R.drawable.logo_other_general_admission
            }

            val requiresPadding = category in setOf(
                OtherTypes.CABANA.type,
                OtherTypes.DRINKS.type,
                OtherTypes.EXPERIENCE.type,
                OtherTypes.FASTLANE.type,
                OtherTypes.FRIGHTLANE.type,
                OtherTypes.MEAL.type,
                OtherTypes.OTHER.type,
                OtherTypes.PARKING.type,
                OtherTypes.PHOTO.type,
                OtherTypes.RENTAL.type
            )
            // Categories in the set get no inset, and all others get 8dp. For example, CABANA is
            // drawn at 0dp and CONJURING at 8dp.
            val padding = if (requiresPadding) 0.dp else Dimens.Size8dp

            if (isRecognized) {
                // Modifier order matters here. The background fills the full circle, the padding
                // then shrinks the artwork inside it, and the final clip rounds only the inset
                // image.
                Image(
                    painter = painterResource(drawableRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width)
                        .background(iconBackground, shape = CircleShape)
                        .padding(padding)
                        .clip(CircleShape)
                )
            } else {
                // Unrecognized extras get the plain logo with no background or inset.
                Image(
                    painter = painterResource(R.drawable.logo_other_general_admission),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width)
                        .clip(CircleShape),
                )
            }
        }

        else -> {
            // Only this branch uses onClick and onLongClick. The icon branches above ignore both
            // callbacks.
            val photo = ticket.seasonPassHolderPhoto

            TicketRemoteImage(
                photo,
                accessToken,
                width = width,
                onClick = onClick,
                onLongClick = onLongClick,
            )
        }
    }
}

@Composable
private fun TicketRemoteImage(
    imageUrl: String,
    accessToken: String,
    modifier: Modifier = Modifier,
    width: Dp,
    onClick: ((String) -> Unit)? = { },
    onLongClick: ((String) -> Unit)? = { },
) {
    // Each callback receives the image URL. A null callback is skipped, and RemoteImage still gets
    // a lambda.
    RemoteImage(
        modifier = modifier.size(width).clip(CircleShape).combinedClickable(
            onClick = {
                onClick?.invoke(imageUrl)
            },
            onLongClick = {
                onLongClick?.invoke(imageUrl)
            },
        ),
        imageUrl = imageUrl,
        token = accessToken,
        fallbackRes = R.drawable.circle_gen_admision_logo,
    )
}

/**
 * Renders profile information with the remote profile image and its details.
 *
 * @param dimmed Whether to dim the text colors
 * @param name Name of the profile holder
 * @param passType Pass type text
 * @param date Date text, shown after the "valid from" label
 * @param imageUrl URL of the profile image
 * @param accessToken Access token for the image request
 * @param hasDate Whether the date text should be displayed
 */
@Composable
fun PassUserProfile(
    dimmed: Boolean,
    name: String,
    passType: String,
    date: String,
    imageUrl: String,
    accessToken: String,
    hasDate: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size8dp, vertical = Dimens.Size16dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This image has no click handlers and uses RemoteImage's default loading behaviour.
        RemoteImage(
            modifier = Modifier.size(Dimens.Size68dp).clip(CircleShape),
            imageUrl = imageUrl,
            token = accessToken,
            fallbackRes = R.drawable.circle_gen_admision_logo
        )
        HorizontalSpacer(Dimens.Size16dp)
        // weight(1f) gives the text column the remaining row width, so long text wraps instead of
        // pushing past the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Dimens.Size4dp), horizontalAlignment = Alignment.Start) {
            // When dimmed is set, every text color is drawn at 60% alpha.
            if (name.isNotBlank()){
                Text(
                    text = name,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = if (dimmed) bodyColor.copy(alpha = 0.6f) else bodyColor
                    )
                )
            }
            // The pass type is always drawn, even when blank, unlike the name above.
            Text(text = passType, style = MaterialTheme.typography.labelLarge.copy(
                color = if (dimmed) labelColor.copy(alpha = 0.6f) else labelColor
            ))
            if (hasDate) {
                // The valid-from label and the date are joined with a single space. The date is
                // shown as given, with no formatting.
                Text(
                    text = "${stringResource(R.string.v2_wallet_select_pass_tiap_valid_from)} $date",
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = if (dimmed) accentColor.copy(alpha = 0.6f) else accentColor
                    )
                )
            }
        }
    }
}
