/*
 * Renders the ride detail section of an attraction screen from a PoiModel and its wait-time UI
 * model. RideInfoCard is the entry point: it works out two flags from its inputs and, based on
 * them, shows a wait-time row, a sign-in prompt card, and a grid of detail tiles. Each tile is an
 * InfoBox, a fixed-height rounded background, that wraps a DisplayRideInfo value line.
 * RideInfoCard has no container of its own, so its headings, spacers and rows are laid out by
 * whatever layout the caller places it in.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alretra.android.core.localization.R as AlreTraLocalizedR
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.SurfaceContainer2
import com.alretra.android.core.ui.theme.SurfaceContainerHigh
import com.alretra.kmp.core.utils.HeightFormatter
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel

/**
 * Draws one value line, made of an optional icon, the value and a unit label, with an optional
 * caption below it. The contentDescription argument is used both as the icon's accessibility text
 * and as the visible caption. The wait-time tiles leave it at its empty default, so they get no
 * caption. The height tiles pass no icon and a localized label, so they get a caption but no
 * image.
 */
@Composable
fun DisplayRideInfo(
    iconRes: Int? = null,
    contentDescription: String = "",
    value: String,
    valueStyle: TextStyle = AlreTraTheme.typography.headlineLarge,
    subValueStyle: TextStyle = AlreTraTheme.typography.labelSmall,
    labelStyle: TextStyle = AlreTraTheme.typography.labelSmall,
    label: String = "",
) {
    // Centring on both axes keeps the value line and the caption centred inside the fixed-height
    // InfoBox. This holds even when the caption wraps to two lines.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The icon and the spacer after it are emitted only when a drawable id is given.
            // Without one, the value starts flush at the left of the row.
            iconRes?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = contentDescription,
                    modifier =
                        Modifier
                            .size(Dimens.iconSize)
                            .align(Alignment.CenterVertically),
                )

                HorizontalSpacer(Dimens.iconSpacing)
            }
            Text(
                text = value,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = AlreTraTheme.colorScheme.tertiary,
                style = valueStyle,
            )
            // The spacer and unit label are always emitted, even when label is empty. With an
            // empty label, a small trailing gap still follows the value.
            HorizontalSpacer(Dimens.spacingSmall)
            // Bottom alignment plus 2dp of padding lowers the smaller unit text toward the
            // baseline of the larger value text, so "45" and "min" read as one phrase.
            Text(
                text = label,
                modifier = Modifier.align(Alignment.Bottom).padding(bottom = 2.dp),
                color = AlreTraTheme.colorScheme.tertiary,
                style = subValueStyle,
            )
        }
        // The caption appears only for non-blank text. It is clipped to two ellipsized lines so it
        // cannot push past the InfoBox's fixed 64dp height.
        if (!contentDescription.isBlank()) {
            VerticalSpacer(2.dp)
            Text(
                text = contentDescription,
                color = SurfaceContainerHigh,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = labelStyle,
            )
        }
    }
}

/**
 * Wraps a tile's content in a 64dp-high rounded surface with its content centred.
 */
@Composable
fun InfoBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first, so a weight or width it sets sizes the whole tile.
    // Background is applied before padding, so the vertical padding falls inside the coloured
    // shape rather than around it.
    Box(
        modifier =
            modifier
                .height(64.dp)
                .background(
                    color = SurfaceContainer2,
                    shape = RoundedCornerShape(Dimens.spacingMedium),
                ).padding(vertical = Dimens.spacingExtraSmall),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Takes the sign-in, loading and visibility flags plus the models, and decides which of three
 * sections to emit. The login callback and the three wait-time strings are used only by the
 * unavailable-wait-times card.
 */
@Composable
fun RideInfoCard(
    isSignedIn: Boolean,
    hasWaitTimes: Boolean,
    model: PoiModel?,
    waitTime: PoiWaitTimeUiModel,
    isLoading: Boolean,
    loginClick: () -> Unit,
    showWaitTimes: Boolean,
    waitTimeButtonText: String,
    waitTimeHeading: String,
    waitTimeSubHeading: String,
) {
    // The wait-time row needs all five conditions, and a null model counts as wait times disabled.
    // For example, a signed-in user with hasWaitTimes and showWaitTimes true still sees nothing
    // here while isLoading is true.
    val isRideEnabled =
        hasWaitTimes && isSignedIn && showWaitTimes && !isLoading && (model?.waitTimeEnabled ?: false)
    // A null model or null fields fall back to -1 or 0, which fail the > 0 tests, so the details
    // section is hidden when there is no data. A thrill level of 3 with no heights is enough to
    // show it.
    val isDetailsAvailable =
        (model?.thrillLevel?.value ?: -1) > 0 ||
            (model?.height?.minAlone ?: 0) > 0 ||
            (model?.height?.maxAlone ?: 0) > 0

    // This branch requires hasWaitTimes and the next one requires !hasWaitTimes, so at most one
    // wait-time section appears. When hasWaitTimes is true but the user is signed out or loading,
    // neither appears.
    if (isRideEnabled) {
        VerticalSpacer(Dimens.sectionSpacing)
        Text(
            text = stringResource(AlreTraLocalizedR.string.waitTimes),
            style =
                AlreTraTheme.typography.headlineLarge.copy(
                    color = AlreTraTheme.colorScheme.primary,
                ),
        )
        VerticalSpacer(Dimens.sectionSpacing)

        // Row children share the width through weight. Two boxes each take half of it after the
        // small gap, and a lone regular box takes the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            verticalAlignment = Alignment.Top,
        ) {
            // These styles are built once per composition of the row and shared by both wait-time
            // tiles, so the regular and fast-lane values look the same.
            val valueStyle =
                AlreTraTheme.typography.headlineLarge.copy(fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
            val subValueStyle =
                AlreTraTheme.typography.labelSmall.copy(fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)

            // Each wait time is a pair: the first element is shown as the large value and the
            // second as the unit label beside it.
            InfoBox(modifier = Modifier.weight(1f)) {
                DisplayRideInfo(
                    iconRes = AlreTraLocalizedR.drawable.ic_ride_standard_line,
                    value = waitTime.nearestRegularWaitTime.first,
                    valueStyle = valueStyle,
                    subValueStyle = subValueStyle,
                    label = waitTime.nearestRegularWaitTime.second,
                )
            }

            // The fast-lane tile appears only for attractions that report a fast lane. Otherwise
            // the regular tile takes the whole row.
            if (waitTime.isFastLane) {
                InfoBox(modifier = Modifier.weight(1f)) {
                    DisplayRideInfo(
                        iconRes = AlreTraLocalizedR.drawable.ic_ride_fastpass_line,
                        value = waitTime.nearestFastlaneWaitTime.first,
                        valueStyle = valueStyle,
                        subValueStyle = subValueStyle,
                        label = waitTime.nearestFastlaneWaitTime.second,
                    )
                }
            }
        }
    }

    // This shows the same heading as the enabled case, followed by a prompt card instead of the
    // wait-time tiles. Its button calls loginClick.
    if (!hasWaitTimes && showWaitTimes) {
        VerticalSpacer(Dimens.sectionSpacing)
        Text(
            text = stringResource(AlreTraLocalizedR.string.waitTimes),
            style =
                AlreTraTheme.typography.headlineLarge.copy(
                    color = AlreTraTheme.colorScheme.primary,
                ),
        )
        VerticalSpacer(Dimens.sectionSpacing)
        WaitTimesUnavailableCard(
            onLoginClick = loginClick,
            buttonText = waitTimeButtonText,
            heading = waitTimeHeading,
            subHeading = waitTimeSubHeading,
        )
    }

    // The details heading and grid are emitted only when isDetailsAvailable is true. Inside, each
    // tile checks its own field again, so only the fields with positive values get a tile.
    if (isDetailsAvailable) {
        VerticalSpacer(Dimens.iconSpacing)

        Column {
            Text(
                text = stringResource(AlreTraLocalizedR.string.details),
                style =
                    AlreTraTheme.typography.headlineLarge.copy(
                        color = MaterialTheme.colorScheme.primary,
                    ),
            )
            VerticalSpacer(Dimens.sectionSpacing)

            // The width is read once from the device configuration in dp. It subtracts 32dp for
            // screen padding and reserves two spacingMedium gaps. For example, on a 392dp screen
            // with spacingMedium at 12dp, each tile is (392 − 32 − 24) / 3 ≈ 112dp. FlowRow then
            // inserts the smaller spacingExtraSmall gaps between tiles.
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            // Three boxes per row, after the screen padding and the spacing between them
            val itemWidth =
                remember {
                    (screenWidth - 32.dp - Dimens.spacingMedium * 2) / 3
                }

            // FlowRow wraps tiles onto new lines once a line is full, using spacingMedium between
            // lines. Absent or zero fields are skipped, so the tiles that do appear pack together
            // with no holes.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.spacingExtraSmall),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
            ) {
                // The takeIf guard drops a thrill level of zero or below. This matches the > 0
                // test in isDetailsAvailable.
                model?.thrillLevel?.takeIf { it.value > 0 }?.let { thrillLevel ->
                    InfoBox(modifier = Modifier.width(itemWidth)) {
                        DisplayThrillLevel(thrillLevel)
                    }
                }
                // Each height tile follows the same pattern. The number is shown as the value and
                // the unit label is picked by HeightFormatter's current unit. The `when` covers
                // both CM and IN with no else branch, so a new enum entry would force this code to
                // be updated.
                model?.height?.minAlone?.takeIf { it > 0 }?.let { minAlone ->
                    InfoBox(modifier = Modifier.width(itemWidth)) {
                        val label = stringResource(AlreTraLocalizedR.string.min_height_alone)
                        // Only the second element of this pair, the unit label, is passed on. The
                        // height itself is passed separately as the value text.
                        val unitText =
                            minAlone to
                                when (HeightFormatter.getHeightUnit()) {
                                    HeightFormatter.HeightUnit.CM -> HeightFormatter.centimeterLabel
                                    HeightFormatter.HeightUnit.IN -> HeightFormatter.inchLabel
                                }
                        DisplayRideInfo(
                            contentDescription = label,
                            value = minAlone.toString(),
                            subValueStyle =
                                AlreTraTheme.typography.labelLarge.copy(
                                    fontWeight = FontWeight.ExtraBold,
                                ),
                            label = unitText.second,
                        )
                    }
                }
                model?.height?.maxAlone?.takeIf { it > 0 }?.let { maxAlone ->
                    InfoBox(modifier = Modifier.width(itemWidth)) {
                        val label = stringResource(AlreTraLocalizedR.string.max_height_alone)
                        val unitText =
                            maxAlone to
                                when (HeightFormatter.getHeightUnit()) {
                                    HeightFormatter.HeightUnit.CM -> HeightFormatter.centimeterLabel
                                    HeightFormatter.HeightUnit.IN -> HeightFormatter.inchLabel
                                }
                        DisplayRideInfo(
                            contentDescription = label,
                            value = maxAlone.toString(),
                            subValueStyle =
                                AlreTraTheme.typography.labelLarge.copy(
                                    fontWeight = FontWeight.ExtraBold,
                                ),
                            label = unitText.second,
                        )
                    }
                }
                // Accompanied heights get tiles whenever they are positive. However, they are not
                // part of isDetailsAvailable, so they show only if a thrill level or an alone
                // height also enables the section.
                model?.height?.minAccompanied?.takeIf { it > 0 }?.let { minAccompanied ->
                    InfoBox(modifier = Modifier.width(itemWidth)) {
                        val label = stringResource(AlreTraLocalizedR.string.min_height_accompanied)
                        val unitText =
                            minAccompanied to
                                when (HeightFormatter.getHeightUnit()) {
                                    HeightFormatter.HeightUnit.CM -> HeightFormatter.centimeterLabel
                                    HeightFormatter.HeightUnit.IN -> HeightFormatter.inchLabel
                                }
                        // The accompanied captions use 9sp text, smaller than the alone captions.
                        // This helps the longer labels fit within the two-line limit inside the
                        // tile.
                        val labelStyle =
                            AlreTraTheme.typography.labelSmall.copy(
                                fontSize = 9.sp,
                            )
                        DisplayRideInfo(
                            contentDescription = label,
                            value = minAccompanied.toString(),
                            subValueStyle =
                                AlreTraTheme.typography.labelLarge.copy(
                                    fontWeight = FontWeight.ExtraBold,
                                ),
                            labelStyle = labelStyle,
                            label = unitText.second,
                        )
                    }
                }
                model?.height?.maxAccompanied?.takeIf { it > 0 }?.let { maxAccompanied ->
                    InfoBox(modifier = Modifier.width(itemWidth)) {
                        val label = stringResource(AlreTraLocalizedR.string.max_height_accompanied)
                        val unitText =
                            maxAccompanied to
                                when (HeightFormatter.getHeightUnit()) {
                                    HeightFormatter.HeightUnit.CM -> HeightFormatter.centimeterLabel
                                    HeightFormatter.HeightUnit.IN -> HeightFormatter.inchLabel
                                }
                        val labelStyle =
                            AlreTraTheme.typography.labelSmall.copy(
                                fontSize = 9.sp,
                            )
                        DisplayRideInfo(
                            contentDescription = label,
                            value = maxAccompanied.toString(),
                            subValueStyle =
                                AlreTraTheme.typography.labelLarge.copy(
                                    fontWeight = FontWeight.ExtraBold,
                                ),
                            labelStyle = labelStyle,
                            label = unitText.second,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a centred heading, a subheading and a pill-shaped button that calls onLoginClick. It fills
 * the width of the card area.
 */
@Composable
fun WaitTimesUnavailableCard(
    onLoginClick: () -> Unit,
    buttonText: String,
    heading: String,
    subHeading: String,
) {
    // The rounded background is drawn before the padding, so the content is inset within the card
    // surface.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color = SurfaceContainer2,
                    shape = RoundedCornerShape(Dimens.cardCornerRadius),
                ).padding(Dimens.cardPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = heading,
                style =
                    AlreTraTheme.typography.bodySmall.copy(
                        color = AlreTraTheme.colorScheme.primary,
                    ),
            )

            VerticalSpacer(Dimens.spacingSmall)

            Text(
                text = subHeading,
                style =
                    AlreTraTheme.typography.labelSmall.copy(
                        color = AlreTraTheme.colorScheme.primary,
                    ),
            )

            VerticalSpacer(Dimens.spacingMedium)

            // The button is a Box rather than a Material Button. Clipping first makes both the
            // background and the click area follow the pill shape, and RoundedCornerShape(50)
            // means a 50% corner radius. Padding comes after the click modifier, so the padded
            // area is also tappable.
            Box(
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(50))
                        .background(AlreTraTheme.colorScheme.primary)
                        .clickableIfNotNull { onLoginClick() }
                        .padding(horizontal = Dimens.buttonHorizontalPadding, vertical = Dimens.spacingSmall),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = buttonText,
                    style =
                        AlreTraTheme.typography.bodySmall.copy(
                            color = AlreTraTheme.colorScheme.onPrimary,
                        ),
                )
            }
        }
    }
}
