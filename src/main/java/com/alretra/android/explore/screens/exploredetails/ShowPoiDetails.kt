/*
 * Renders the detail sheet for one point of interest as a fixed-height lazy list. The list has a
 * close button item and one item that holds every other section. Each optional section appears
 * only when its field is present and non-empty, so a sparse poi shrinks to little more than its
 * header and spacing: the sponsor logo, closed chip, location, distance, show time, audience,
 * image and description. The composable keeps no state of its own. Back, favourite, navigate and
 * link actions are lambdas owned by the caller, and ExploreState decides whether the favourite and
 * navigate controls appear.
 */
package com.alretra.android.explore.screens.exploredetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.components.DisplayFavouriteView
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.FavouriteFillColor
import com.alretra.android.core.ui.theme.SecondaryTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.components.DisplayAudience
import com.alretra.android.explore.components.DisplayCloseIcon
import com.alretra.android.explore.components.DisplayShowTime
import com.alretra.android.explore.components.PoiStatusChip
import com.alretra.android.explore.components.RideDetailCircleIcon
import com.alretra.android.explore.components.SponsorshipContent
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel

/**
 * height caps the LazyColumn so it can scroll inside a parent of unknown size; onLaunchUrl
 * receives link targets from both the title HTML and the description HTML.
 */
@Composable
fun ShowPoiDetails(
    state: ExploreState,
    poiUiModel: PoiUiModel,
    height: Dp,
    onBack: () -> Unit,
    onFavouriteClick: () -> Unit,
    onNavigate: () -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    // poi may be null; the layout still composes, and sections that read poiUiModel directly, such
    // as the closed chip and show times, can still appear.
    val poi = poiUiModel.poi

    LazyColumn(
        modifier = Modifier.fillMaxWidth().height(height),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The list holds only two items, so everything below the close button sits in one item and
        // is composed as a whole rather than lazily section by section.
        item {
            // Close Button
            DisplayCloseIcon(onBack)
        }

        item {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimens.Size16dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Combined with the parent's 16dp padding, this row insets the content by 28dp
                // from each screen edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.Size12dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this column all the row's remaining width; nothing else
                    // sits in the row, so it spans the full width.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // An empty logo string is skipped as well as a null one, so no blank
                        // sponsorship block is drawn.
                        poi?.sponsorLogo?.let {
                            if (it.isNotEmpty()) {
                                SponsorshipContent(it)
                            }
                        }

                        // Show POI Status Chip when the POI is closed
                        if (poiUiModel.isPoiClosed) {
                            // The chip's label comes from poiStatus, and it shows only when
                            // isPoiClosed is true; the 6dp spacer separates it from the title row.
                            PoiStatusChip(text = poiUiModel.poiStatus)
                            VerticalSpacer(Dimens.Size6dp)
                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) keeps space for the navigate icon at the row's end.
                            // Inside, the title uses weight(1f, fill = false), so a long name
                            // wraps while a short one stays narrow, and the favourite button sits
                            // right after the text instead of at the far edge.
                            Row(
                                modifier = Modifier.weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
                                verticalAlignment = Alignment.CenterVertically,

                            ) {
                                poiUiModel.poi?.name?.let {
                                    HtmlTextCustom(
                                        html = it,
                                        style = AlreTraTheme.typography.headlineLarge.copy(
                                            color = AlreTraTheme.colorScheme.onSecondary,
                                        ),
                                        modifier = Modifier.weight(1f, fill = false),
                                        onLaunchUrl = onLaunchUrl
                                    )
                                }

                                // The favourite button needs both a signed-in user and a non-null
                                // poi. It is disabled while isFavouriteLoading is true, so taps
                                // are ignored until that flag clears.
                                if (state.isUserSignedIn) {
                                    poi?.let {
                                        DisplayFavouriteView(
                                            modifier = Modifier.shadow(
                                                elevation = Dimens.Size2dp,
                                                shape = CircleShape,
                                            ),
                                            isFavourite = it.isFavourite,
                                            enabled = !it.isFavouriteLoading,
                                            onFavouriteClick = onFavouriteClick,
                                            color = FavouriteFillColor,
                                        )
                                    }
                                }
                            }

                            // The navigate icon is offered only when the state reports the user
                            // inside the park.
                            if (state.isInsidePark) {
                                RideDetailCircleIcon(
                                    onNavigate = onNavigate,
                                )
                            }
                        }

                        // takeIf with isNotBlank drops whitespace-only names. The 8dp spacer sits
                        // inside the let, so no gap is left when the location is missing.
                        poiUiModel.poi?.location?.name?.takeIf { it.isNotBlank() }?.let {
                            VerticalSpacer(Dimens.Size8dp)
                            Text(
                                text = it,
                                color = SecondaryTextColor,
                                style = AlreTraTheme.typography.labelLarge
                            )
                        }

                        // Same pattern as the location: blank or missing distance text adds
                        // neither the 12dp spacer nor the text.
                        poiUiModel.poi?.distanceOrArea?.takeIf { it.isNotBlank() }?.let {
                            VerticalSpacer(Dimens.Size12dp)
                            Text(
                                text = it,
                                color = SecondaryTextColor,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Only the first entry of operatingHoursShow.items is used. If the
                                // list is empty, operatingShowHours is null, its times read as
                                // null, and the negated isNullOrEmpty check skips the section; an
                                // entry with no times is skipped the same way.
                                val operatingShowHours = poiUiModel.operatingHoursShow.items.firstOrNull()
                                if (!operatingShowHours?.times.isNullOrEmpty()) {
                                    VerticalSpacer(Dimens.Size12dp)
                                    DisplayShowTime(operatingShowHours)
                                }

                                // Comparing with true treats a null poi or a null audience the
                                // same as an empty one, so the section is hidden.
                                if (poi?.audience?.isNotEmpty() == true) {
                                    VerticalSpacer(Dimens.Size12dp)
                                    DisplayAudience(poi)
                                }
                            }
                            // The 8dp trailing spacer keeps the show-time and audience column off
                            // the row's right edge.
                            HorizontalSpacer(Dimens.Size8dp)
                        }

                        VerticalSpacer(Dimens.Size20dp)

                        // Main Image
                        poiUiModel.poi?.image?.takeIf { it.isNotBlank() }?.let {
                            // The image is requested only for a non-blank URL. It is cropped to
                            // fill a full-width 200dp box and clipped to the theme's rounded
                            // shape.
                            RemoteImage(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(Dimens.Size200dp)
                                    .clip(AlreTraTheme.customShapes.extraLargeIncreased),
                                imageUrl = poi?.image.toString(),
                                scale = ContentScale.Crop
                            )
                        }

                        // Description
                        poiUiModel.poi?.description?.let {
                            // The description is checked only for null, not blank, so an empty
                            // string still adds this 16dp gap before the HTML text.
                            VerticalSpacer(Dimens.Size16dp)

                            HtmlTextWithCTA(
                                html = it,
                                onLaunchUrl = onLaunchUrl
                            )
                        }

                        // The 48dp bottom spacer leaves room after the last section at the end of
                        // the scroll.
                        VerticalSpacer(Dimens.Size48dp)
                    }
                }
            }
        }
    }
}
