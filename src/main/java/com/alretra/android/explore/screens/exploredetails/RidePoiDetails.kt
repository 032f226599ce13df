/*
 * Renders the detail sheet for a ride point of interest from a PoiUiModel as a fixed-height
 * scrolling list. The sheet has a close button, then one padded column holding the header
 * (sponsor, closed-status chip, title with favourite, distance) and optional action icons. Below
 * these come the type and fast-lane chips, a wait-time card, the hero image, the HTML description
 * and a media carousel. All user actions are passed up through the callback parameters, and the
 * function keeps no state of its own. Almost every section checks for a null poi or missing field
 * and is skipped when that data is absent.
 */
package com.alretra.android.explore.screens.exploredetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HorizontalPagerCarousel
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.core.CarouselItem
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.RideTypeColor
import com.alretra.android.core.ui.theme.SecondaryTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TitleTextColor
import com.alretra.android.explore.R
import com.alretra.android.explore.components.DisplayCloseIcon
import com.alretra.android.explore.components.DisplayFastLaneOptions
import com.alretra.android.explore.components.PoiStatusChip
import com.alretra.android.explore.components.RideDetailCircleIcon
import com.alretra.android.explore.components.DisplayRideType
import com.alretra.android.explore.components.RideInfoCard
import com.alretra.android.explore.components.SponsorshipContent
import com.alretra.kmp.presentation.model.PoiUiModel

/**
 * RidePoiDetails is rides' detail screen
 * */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RidePoiDetails(
    isWaitTimeShown: Boolean,
    isLoading: Boolean,
    poiUiModel: PoiUiModel,
    height: Dp,
    onBack: () -> Unit,
    onFavouriteClick: () -> Unit,
    onNavigate: () -> Unit,
    onVideoClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
    onFlashPassClick: (String) -> Unit,
    loginClick: () -> Unit,
    isLoggedIn: Boolean,
    waitTimeButtonText: String,
    waitTimeHeading: String,
    waitTimeSubHeading: String
) {
    // poi may be null, so every read below goes through a safe call and falls back to an empty
    // string, false or skipping the section.
    val poiModel = poiUiModel.poi
    val waitTime = poiUiModel.waitTime
    // The height comes from the caller, not from the content. Because the list has only two items
    // and the second holds the entire body as one Column, that body is composed as a single block
    // and scrolls as a unit.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        contentPadding = PaddingValues(0.dp)
    ) {
        item {
            // The close icon sits in its own item above the padded column, so it does not get the
            // 16dp horizontal padding.
            DisplayCloseIcon { onBack() }
        }
        item {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimens.Size16dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VerticalSpacer(Dimens.Size16dp)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text column all width left after the optional icon row,
                    // so a long title wraps instead of pushing the icons off screen.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Both null and empty sponsor logos are skipped, so SponsorshipContent
                        // only ever receives a non-empty value.
                        poiModel?.sponsorLogo?.let {
                            if (it.isNotEmpty()) {
                                SponsorshipContent(it)
                            }
                        }
                        // The status chip needs the POI to be closed and the status text to be
                        // non-blank. The 10dp spacer is tied to the chip, so an open POI adds no
                        // gap above the title.
                        if (poiUiModel.isPoiClosed) {
                            if (poiUiModel.poiStatus.isNotBlank()) {
                                PoiStatusChip(poiUiModel.poiStatus)
                                VerticalSpacer(Dimens.Size10dp)
                            }
                        }
                        //Title
                        TitleWithInlineFavourite(
                            title = poiModel?.name.orEmpty(),
                            isFavourite = isLoggedIn,
                            isFavouriteSelected = poiModel?.isFavourite == true,
                            isFavouriteEnabled = poiModel?.isFavouriteLoading != true,
                            onFavouriteClick = onFavouriteClick,
                            color = TitleTextColor,
                            onLaunchUrl = onLaunchUrl
                        )
                        // Only null skips this block. An empty distanceOrArea string still adds
                        // the 8dp spacer and an empty Text.
                        poiUiModel.poi?.distanceOrArea?.let {
                            VerticalSpacer(Dimens.Size8dp)
                            Text(
                                text = it,
                                color = SecondaryTextColor,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        VerticalSpacer(Dimens.Size10dp)
                    }
                    // The action icons appear only when wait times are shown. The fast-pass icon
                    // also needs showFastPassBuy, so at most two icons are drawn, with the
                    // fast-pass icon before the navigate icon.
                    if (isWaitTimeShown) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            if (poiUiModel.showFastPassBuy) {
                                HorizontalSpacer(Dimens.Size8dp)
                                // With a null poi the callback receives an empty string as the id.
                                RideDetailCircleIcon(
                                    onNavigate = { onFlashPassClick(poiUiModel.poi?.fimsId.orEmpty()) },
                                    color = AlreTraTheme.colorScheme.tertiary,
                                    iconRes = R.drawable.ic_calendar,
                                    text = stringResource(R.string.accessibility_whatif_options)
                                )
                            }
                            RideDetailCircleIcon(onNavigate)
                        }
                    }
                }

                // Ride type and fast lane chips
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The type chip always comes first, followed by one fast-lane chip per
                    // fastPass entry in list order. A null poi, null type name or empty name
                    // leaves only the fast-lane chips, and a null list leaves none.
                    val fastLaneList = poiModel?.fastPass
                    poiModel?.type?.name?.let {
                        if (it.isNotEmpty()) {
                            DisplayRideType(it, RideTypeColor)
                        }
                    }

                    if (fastLaneList != null) {
                        for (fastPass in fastLaneList) {
                            DisplayFastLaneOptions(fastPass.name)
                        }
                    }
                }
                // A fixed 12dp gap appears between the chip row and the card even when the FlowRow
                // is empty.
                VerticalSpacer(
                    height = Dimens.Size12dp
                )
                // A closed POI shows no wait times, using the same flag that shows the status
                // chip above.
                RideInfoCard(
                    hasWaitTimes = isWaitTimeShown,
                    isLoading = isLoading,
                    model = poiModel,
                    waitTime = waitTime,
                    showWaitTimes = !poiUiModel.isPoiClosed,
                    loginClick = loginClick,
                    isSignedIn = isLoggedIn,
                    waitTimeButtonText = waitTimeButtonText,
                    waitTimeHeading = waitTimeHeading,
                    waitTimeSubHeading = waitTimeSubHeading
                )
                VerticalSpacer(
                    height = Dimens.Size12dp
                )
                // The check guarantees a non-null, non-blank image, so toString on the next line
                // just yields that string.
                if (!poiUiModel.poi?.image.isNullOrBlank()) {
                    val image = poiModel?.image.toString()
                    RemoteImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Dimens.Size200dp)
                            .clip(AlreTraTheme.customShapes.extraLargeIncreased),
                        imageUrl = image
                    )
                }
                // This 12dp spacer is added even without an image. When a description exists, its
                // own 16dp spacer follows, giving 28dp in total.
                VerticalSpacer(
                    height = Dimens.Size12dp
                )
                // Only null skips the description. An empty string still adds the spacer and an
                // HtmlTextWithCTA with no text. Links inside it reuse the same onLaunchUrl as the
                // title.
                poiUiModel.poi?.description?.let {
                    VerticalSpacer(height = Dimens.Size16dp)
                    HtmlTextWithCTA(html = it, onLaunchUrl = onLaunchUrl)
                }
                // Each gallery entry maps to one CarouselItem, with link becoming videoUrl. An
                // empty list still reaches HorizontalPagerCarousel, and only null skips it.
                poiModel?.mediaGallery?.let {
                    HorizontalPagerCarousel(
                        items = it.map {
                            CarouselItem(
                                type = it.type,
                                imageUrl = it.image,
                                videoUrl = it.link
                            )
                        },
                        onVideoClick = { onVideoClick(it) }
                    )
                }
                // Bottom spacing is applied inside the padded column, after every optional
                // section, so it is always present.
                VerticalSpacer(Dimens.DetailsBottomSpacing)
            }
        }
    }
}
