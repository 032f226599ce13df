/*
 * Renders the detail sheet for a maze-type point of interest as a fixed-height lazy list built
 * from a PoiUiModel and several callbacks. MazePoiDetails reads the poi and its wait-time data
 * once and composes a header, optional banners, wait-time boxes, a hero image, an HTML description
 * and a media carousel in that order. Visibility flags passed by the caller (isOpen, isClosed)
 * combine with flags on the model to decide which sections appear. User actions are not handled
 * here: every click is forwarded to a callback parameter. ScreamiumExperienceContent and
 * DisplayWarningImage are small pieces used by the extra-cost banner.
 */
package com.alretra.android.explore.screens.exploredetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alretra.android.core.ui.components.HorizontalPagerCarousel
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.core.CarouselItem
import com.alretra.android.core.ui.theme.CardBackground
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.IconTint
import com.alretra.android.core.ui.theme.SecondaryTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TitleColor
import com.alretra.android.explore.R
import com.alretra.android.explore.components.DisplayCloseIcon
import com.alretra.android.explore.components.DisplayRideInfo
import com.alretra.android.explore.components.InfoBox
import com.alretra.android.explore.components.PoiStatusChip
import com.alretra.android.explore.components.RideDetailCircleIcon
import com.alretra.android.explore.components.SponsorshipContent
import com.alretra.kmp.presentation.model.PoiUiModel

@Composable
fun MazePoiDetails(
    isOpen: Boolean,
    isClosed: Boolean,
    poiUiModel: PoiUiModel,
    elevation: Dp,
    onBack: () -> Unit,
    onFavouriteClick: () -> Unit,
    onNavigate: () -> Unit,
    onVideoClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
    onFlashPassClick: (String, String) -> Unit
) {
    // poi is the same reference as poiUiModel.poi, and both names are used below. Every read
    // is null-safe, so a null poi renders an empty title and skips the optional sections.
    val poi = poiUiModel.poi
    // Only waitTime is read without a null check, so poiUiModel.waitTime itself must be non-null,
    // even though the wait-time section is composed only under the flags checked further down.
    val waitTime = poiUiModel.waitTime
    // The elevation parameter sets this list's fixed height rather than any shadow depth, so the
    // sheet never grows past it and its content scrolls inside that height.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(elevation),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The close icon is a separate first item, so the list scrolls it away with the content
        // rather than pinning it.
        item { DisplayCloseIcon { onBack() } }
        // All remaining content sits in one item, so the list holds just two items and the whole
        // detail body composes and scrolls as a single unit.
        item {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimens.Size16dp)
            ) {
                VerticalSpacer(height = Dimens.Size16dp)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the text column take whatever width the trailing icon row
                    // leaves, so a long title wraps instead of pushing the icons off screen.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // The sponsor block needs a non-null and non-empty logo value; an empty
                        // string is skipped like null.
                        val sponsorLogo = poi?.sponsorLogo
                        sponsorLogo?.let {
                            if(it.isNotEmpty()) {
                                SponsorshipContent(it)
                            }
                        }
                        // The status chip shows only while isPoiClosed holds, and the gap below
                        // it is added only with the chip.
                        if (poiUiModel.isPoiClosed) {
                            PoiStatusChip(poiUiModel.poiStatus)
                            VerticalSpacer(height = Dimens.Size6dp)
                        }

                        // Missing poi fields fall back to an empty name and false for both
                        // favourite flags. The trailing lambda passes any string it receives
                        // straight to onLaunchUrl.
                        TitleWithInlineFavourite(
                            poi?.name ?: "",
                            isOpen,
                            poi?.isFavourite ?: false,
                            poi?.isFavouriteLoading ?: false,
                            onFavouriteClick,
                            TitleColor,
                            Dimens.Size10dp
                        ) { onLaunchUrl(it) }

                        // The secondary line appears only when distanceOrArea is non-null; a null
                        // or blank area name leaves it alone. For example, distance "200 m" with
                        // area "North" shows "200 m - North", while a blank area shows just "200
                        // m".
                        poiUiModel.poi?.distanceOrArea?.let {
                            val area = poiUiModel.poi?.area?.name
                            VerticalSpacer(height = Dimens.Size8dp)
                            if (area.isNullOrBlank()) {
                                Text(
                                    text = it,
                                    color = SecondaryTextColor,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            } else {
                                Text(
                                    text = "$it - $area",
                                    color = SecondaryTextColor,
                                    style = MaterialTheme.typography.bodySmall
                                )
                            }
                        }
                    }

                    // The trailing action icons are composed only when the caller passes isClosed
                    // as true; otherwise the title column fills the whole row.
                    if (isClosed) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            val fastPassIcon = R.drawable.ic_fast_pass_track_selected

                            // The flash pass button needs both the model flag and a non-empty
                            // fastPass value. Its click sends fimsId and name, each turned into an
                            // empty string when null, so onFlashPassClick never receives null.
                            if (poiUiModel.isHauntSUFLAvailable && !poiUiModel.poi?.fastPass.isNullOrEmpty()) {
                                // Flashpass icon,
                                RideDetailCircleIcon(
                                    iconRes = fastPassIcon,
                                    text = stringResource(id = R.string.flash_pass),
                                    onNavigate = {
                                        onFlashPassClick(
                                            poiUiModel.poi?.fimsId.orEmpty(),
                                            poiUiModel.poi?.name.orEmpty()
                                        )
                                    },
                                    width = Dimens.Size32dp2,
                                    height = Dimens.Size32dp2,
                                    color = IconTint,
                                )
                                // The gap is added only with the flash pass icon, so a lone
                                // navigate icon has no leading space.
                                HorizontalSpacer(width = Dimens.Size8dp)
                            }

                            // The navigate icon is always present whenever this row is composed,
                            // independent of the flash pass checks.
                            RideDetailCircleIcon(
                                onNavigate = onNavigate,
                                width = Dimens.Size20dp2,
                                height = Dimens.Size24dp3
                            )
                        }
                    }
                }

                VerticalSpacer(height = Dimens.SectionSpacer)

                // The comparison with true treats a null poi or null isExtraCost as false, so the
                // banner shows only for an explicit true.
                if(poi?.isExtraCost == true){
                    ScreamiumExperienceContent()
                }

                VerticalSpacer(height = Dimens.Size10dp)

                // Wait times need both caller flags true, the model's isPoiClosed false, at least
                // one non-empty wait string and isFastLane true. Failing any check drops the whole
                // block, heading included, while the spacers around it still render.
                if (isOpen && isClosed) {
                    val regularWaitTime = waitTime.nearestRegularWaitTime
                    val fastlaneWaitTime = waitTime.nearestFastlaneWaitTime
                    // Each wait-time value is pair-like, and only its first component is read here
                    // as the displayed minutes text.
                    if (!poiUiModel.isPoiClosed && (regularWaitTime.first.isNotEmpty() || fastlaneWaitTime.first.isNotEmpty())) {
                        if (waitTime.isFastLane) {
                            VerticalSpacer(height = Dimens.Size12dp)
                            Text(
                                stringResource(com.alretra.android.explore.R.string.nearest_waits),
                                style = AlreTraTheme.typography.headlineLarge.copy(
                                    color = AlreTraTheme.colorScheme.primary
                                )
                            )
                            VerticalSpacer(height = Dimens.Size12dp)

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(Dimens.Size6dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                // Both styles are built once per composition of the row and shared
                                // by the two boxes, so regular and fastlane numbers always match
                                // in size and weight.
                                val timeValueStyle = AlreTraTheme.typography.headlineLarge.copy(
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight.ExtraBold
                                )
                                val timeUnitStyle =
                                    AlreTraTheme.typography.labelSmall.copy(fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)

                                // Each box has weight 1f, so when both values are present they
                                // split the row evenly; if regular is "15" and fastlane is "",
                                // only the regular box is composed and it takes the full width.
                                regularWaitTime.first.takeIf { it.isNotEmpty() }?.let {
                                    InfoBox(
                                        modifier = Modifier
                                            .weight(1f),
                                        content = {
                                            DisplayRideInfo(
                                                R.drawable.ic_explore_ride_details_wait_time,
                                                value = it,
                                                valueStyle = timeValueStyle,
                                                labelStyle = timeUnitStyle,
                                                label = stringResource(id = R.string.min)
                                            )
                                        }
                                    )
                                }
                                // The fastlane box follows the same rule as the regular one, so it
                                // shares the row with that box or fills it alone.
                                fastlaneWaitTime.first.takeIf { it.isNotEmpty() }?.let {
                                    InfoBox(
                                        modifier = Modifier
                                            .weight(1f),
                                        content = {
                                            DisplayRideInfo(
                                                R.drawable.ic_explore_ride_details_fastlane,
                                                value = it,
                                                valueStyle = timeValueStyle,
                                                labelStyle = timeUnitStyle,
                                                label = stringResource(id = R.string.min)
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                }

                VerticalSpacer(height = Dimens.Size12dp)

                // The blank check guards the toString call below, which would otherwise turn a
                // null image into the literal text "null" used as a URL.
                if (!poiUiModel.poi?.image.isNullOrBlank()) {
                    RemoteImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dimens.Size200dp)
                            .clip(AlreTraTheme.customShapes.extraLargeIncreased),
                        imageUrl = poi?.image.toString()
                    )
                }

                VerticalSpacer(height = Dimens.Size12dp)

                // Any non-null description is rendered, even an empty one, and it adds 16dp on top
                // of the 12dp spacer above. Links inside it go to onLaunchUrl.
                poiUiModel.poi?.description?.let { description ->
                    VerticalSpacer(Dimens.Size16dp)

                    HtmlTextWithCTA(
                        description,
                        onLaunchUrl = onLaunchUrl
                    )
                }

                // Each gallery entry maps type to type, image to imageUrl and link to videoUrl; a
                // null gallery skips the carousel completely.
                poi?.mediaGallery?.let {
                    val items = it.map {
                        CarouselItem(
                            type = it.type,
                            imageUrl = it.image,
                            videoUrl = it.link
                        )
                    }

                    HorizontalPagerCarousel(
                        items = items,
                        onVideoClick = { onVideoClick(it) }
                    )
                }

                // The bottom spacer ends the single content item so the last section can scroll up
                // clear of the list's lower edge.
                VerticalSpacer(height = Dimens.BottomSpacer)
            }
        }
    }
}

/**
 * Draws the extra-cost banner: a rounded card whose header row has the title in the error colour
 * with a warning icon on each side, followed by centred explanatory text. It takes no parameters,
 * so every extra-cost poi shows the same text from string resources.
 */
@Composable
private fun ScreamiumExperienceContent() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(Dimens.Size6dp))
            .background(CardBackground),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Dimens.Size10dp,
                    start = Dimens.Size20dp,
                    end = Dimens.Size20dp,
                    bottom = Dimens.Size10dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // SpaceBetween pushes the two warning icons to the card edges and leaves the title
            // centred between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DisplayWarningImage()
                Text(
                    text = stringResource(R.string.screamium),
                    color = AlreTraTheme.colorScheme.error,
                    style = MaterialTheme.typography.titleLarge
                )
                DisplayWarningImage()
            }
            VerticalSpacer(height = Dimens.Size8dp)
            Text(
                text = stringResource(R.string.screamium_text),
                color = SecondaryTextColor,
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shows the warning drawable at a fixed 24dp-based size with the fixed content description
 * "Warning", which is not a string resource. It is public, so callers outside this banner can use
 * it too.
 */
@Composable
fun DisplayWarningImage() {
    Image(
        painter = painterResource(R.drawable.ic_account_warning),
        contentDescription = "Warning",
        modifier = Modifier
            .size(Dimens.Size24dp3)
    )
}
