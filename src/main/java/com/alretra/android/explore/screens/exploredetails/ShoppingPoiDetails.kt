/*
 * Renders the detail panel for a shopping point of interest as a scrolling list of fixed height,
 * with a close icon above one block of details. The `PoiUiModel` supplies the point's fields and
 * its closed status, and `ExploreState` decides only whether the navigation icon appears. The
 * three callbacks are never called here. They are passed down: `onBack` to the close icon,
 * `onNavigate` to the circle icon, and `onLaunchUrl` to both HTML text components. Each optional
 * field is drawn only when present, so a missing value removes its widget instead of leaving an
 * empty slot.
 */
package com.alretra.android.explore.screens.exploredetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.DistanceTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.components.DisplayCloseIcon
import com.alretra.android.explore.components.RideDetailCircleIcon
import com.alretra.android.explore.components.PoiStatusChip
import com.alretra.android.explore.components.SponsorshipContent
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel

/**
 * The `height` value fixes the list's height, so the panel scrolls inside that space rather than
 * sizing to its content.
 */
@Composable
fun ShoppingPoiDetails(
    state: ExploreState,
    poiUiModel: PoiUiModel,
    height: Dp,
    onBack: () -> Unit,
    onNavigate: () -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    // The `poi` value may be null, and every field read below uses safe calls. With a null `poi`
    // the panel still shows the close icon, an empty distance text and the spacers, plus the
    // status chip and navigation icon if their flags are set.
    val poi = poiUiModel.poi


    // The two items use fixed string keys. `LazyColumn` requires keys to be unique within the
    // list, so a new item needs a key of its own.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = height),
        contentPadding = PaddingValues(0.dp),
    ) {
        item(key = "closeIcon") {
            DisplayCloseIcon { onBack() }
        }

        item(key = "shoppingDetails") {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = Dimens.Size16dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.Size12dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.Companion.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The `isNullOrEmpty` check rejects null and "", but a logo made only of
                        // spaces still passes, unlike the image check below, which uses
                        // `isNotBlank`.
                        poi?.sponsorLogo.takeIf { sponsorLogo -> !sponsorLogo.isNullOrEmpty() }
                            ?.let { sponsorLogo -> SponsorshipContent(sponsorLogo) }

                        // The chip and its 6dp gap appear only for a closed point, and the chip
                        // shows whatever `poiStatus` holds.
                        if (poiUiModel.isPoiClosed) {
                            // Display POI status chip
                            PoiStatusChip(poiUiModel.poiStatus)
                            // Add vertical spacing below the status chip
                            VerticalSpacer(Dimens.Size6dp)
                        }

                        // The name takes `weight(1f)`, so it fills whatever width the optional
                        // icon leaves. `spacedBy` puts 30dp between them only when both are
                        // present.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Dimens.Size30dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            poiUiModel.poi?.name?.let {
                                HtmlTextCustom(
                                    html = it,
                                    style = AlreTraTheme.typography.headlineLarge
                                        .copy(color = AlreTraTheme.colorScheme.onSecondary),
                                    modifier = Modifier
                                        .Companion.weight(1f),
                                    onLaunchUrl = onLaunchUrl
                                )
                            }
                            // The navigation icon is shown only when the user is inside the park,
                            // and it is aligned to the bottom of the name row.
                            if (state.isInsidePark) {
                                Column(
                                    modifier = Modifier
                                        .Companion.fillMaxHeight()
                                        .wrapContentWidth()
                                        .align(Alignment.Companion.Bottom),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Companion.End
                                ) {
                                    RideDetailCircleIcon(onNavigate)
                                }
                            }
                        }

                        VerticalSpacer(Dimens.Size8dp)

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // `orEmpty` turns a null `distanceOrArea` into "", so the `Text` is
                            // always composed and the layout below does not shift.
                            val distance = poiUiModel.poi?.distanceOrArea.orEmpty()
                            Text(
                                text = distance,
                                color = DistanceTextColor,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }

                        VerticalSpacer(Dimens.Size20dp)

                        // An image is drawn only for a non-blank URL, 200dp tall and cropped to
                        // fill the width. `poi` is the same reference as `poiUiModel.poi`, so
                        // `poi?.image.toString()` passes the same string that was checked.
                        poiUiModel.poi?.image?.takeIf { it.isNotBlank() }?.let {
                            RemoteImage(
                                modifier = Modifier
                                    .Companion.fillMaxWidth()
                                    .height(height = Dimens.Size200dp)
                                    .clip(shape = AlreTraTheme.customShapes.largeIncreased),
                                imageUrl = poi?.image.toString(),
                                scale = ContentScale.Companion.Crop
                            )
                        }

                        // The 16dp spacer sits inside `let`, so the gap appears only with a
                        // description. An empty description still gets the gap, because there is
                        // no blank check.
                        poiUiModel.poi?.description?.let {
                            VerticalSpacer(Dimens.Size16dp)
                            HtmlTextWithCTA(
                                html = it,
                                onLaunchUrl = onLaunchUrl
                            )
                        }

                        // This adds 20dp of bottom space whether or not a description was drawn.
                        VerticalSpacer(Dimens.Size20dp)
                    }
                }
            }
        }
    }
}
