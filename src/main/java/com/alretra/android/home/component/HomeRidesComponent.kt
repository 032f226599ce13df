/*
 * Renders a titled header above a horizontally scrolling row of ride cards. HomeRidesComponent
 * shows the content's title and more-button text, then hands each entry of rideList to
 * HomeRideItem together with the callbacks. Each card stacks a remote image, a gradient overlay
 * carrying optional chips and the ride name, and an optional favourite control. All user actions
 * are reported upward as ride ids or URL strings, and no state is held here. A private preview
 * renders one card with sample data.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.DisplayFavouriteView
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.RoundedChip
import com.alretra.android.core.ui.components.TitleHeaderComponent
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.gradientEndColor
import com.alretra.android.core.ui.theme.waitTimeColor
import com.alretra.kmp.home.presentation.parkhome.model.HomeRideUiModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

/**
 * onMoreClick is wired only to the header, while onFavouriteClick, onItemClick and onLaunchUrl are
 * passed unchanged to every card.
 */
@Composable
fun HomeRidesComponent(
    content: ParkHomeContent.HomeRidesComponent,
    onFavouriteClick: (String) -> Unit,
    onMoreClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleHeaderComponent(
            title = content.title,
            subtitle = content.moreButtonText,
            onClick = onMoreClick
        )

        VerticalSpacer(Dimens.Size16dp)

        // contentPadding insets the first and last cards 16dp from the row edges, and spacedBy
        // adds 16dp between neighbouring cards. No key is given to items, so cards are identified
        // by position. An empty rideList leaves the header above an empty row.
        LazyRow(
            contentPadding = PaddingValues(horizontal = Dimens.Size16dp),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp)
        ) {
            items(
                items = content.rideList,
            ) { it ->
                HomeRideItem(
                    it,
                    onFavouriteClick,
                    onItemClick,
                    onLaunchUrl
                )
            }
        }
    }
}

@Composable
fun HomeRideItem(
    favouriteRide: HomeRideUiModel,
    onFavouriteClick: (String) -> Unit,
    onItemClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit
) {

    // The card is fixed at 250 by 300dp, and a tap on it reports the ride id. The inner Box
    // repeats the same size so its matchParentSize children fill the card exactly.
    ElevatedCard(
        modifier = Modifier
            .width(250.dp)
            .height(300.dp),
        onClick = {
            onItemClick.invoke(favouriteRide.id)
        },
        shape = AlreTraTheme.shapes.extraLarge,
        elevation = CardDefaults.cardElevation(
            defaultElevation = Dimens.Size4dp3,
        ),
    ) {
        Box(
            modifier = Modifier
                .width(250.dp)
                .height(300.dp)
        ) {
            // The image is the first child of the Box, so the gradient column and the favourite
            // view declared after it draw on top of it.
            RemoteImage(
                modifier = Modifier.matchParentSize(),
                imageUrl = favouriteRide.imageUrl
            )
            // The gradient stays transparent down to 60% of the height (180dp of the 300dp card)
            // and then blends to gradientEndColor at the bottom edge, where the ride name sits.
            // The background is applied before the padding, so the gradient covers the full card
            // while the content is inset by 12dp.
            Column(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = *arrayOf(
                                0.6f to Color.Transparent,
                                1.0f to gradientEndColor
                            )
                        )
                    )
                    .padding(Dimens.Size12dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty rideType removes the type chip entirely. The chip's onClick is empty,
                // so tapping it does nothing.
                if (favouriteRide.rideType.isNotEmpty()) {
                    RoundedChip(
                        backgroundColor = AlreTraTheme.colorScheme.tertiary,
                        onClick = {}
                    ) {
                        Text(
                            text = favouriteRide.rideType,
                            color = AlreTraTheme.customColorScheme.inverseOnBackground,
                            style = AlreTraTheme.typography.bodySmall
                        )
                    }
                }

                // The wait-time chip appears only when rideWaitTime is non-null and
                // isRideTimeVisible is true. The 8dp spacer sits inside that condition, so no gap
                // is left when the chip is hidden.
                favouriteRide.rideWaitTime?.let {
                    if (favouriteRide.isRideTimeVisible) {
                        VerticalSpacer(Dimens.Size8dp)

                        RoundedChip(
                            onClick = {}
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(Dimens.Size4dp),
                                verticalAlignment = Alignment.Top
                            ) {
                                Image(
                                    painter = painterResource(id = com.alretra.android.core.ui.R.drawable.ic_watch),
                                    contentDescription = "wait time"
                                )
                                // The wait time string is shown as given, for example "30" in the
                                // preview, with no unit appended here.
                                Text(
                                    text = it,
                                    color = waitTimeColor,
                                    style = AlreTraTheme.typography.bodySmall
                                )
                            }
                        }
                    }
                }

                // Pushes the ride name to the bottom of the card
                VerticalSpacer(1f)

                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // displayLarge is copied with onPrimary as its colour, so the shared theme
                    // style stays unchanged. onLaunchUrl is forwarded so that URLs from this text
                    // reach the caller.
                    HtmlTextWithCTA(
                        favouriteRide.rideName,
                        AlreTraTheme.typography.displayLarge.copy(color = AlreTraTheme.colorScheme.onPrimary),
                        onLaunchUrl = onLaunchUrl
                    )
                }
            }

            // Declared last and aligned TopEnd, this view draws above the image and the overlay.
            // isFavouriteLoading is passed negated, so that argument is false while loading is
            // true. A click only reports the ride id, and updating isFavourite is left to the
            // caller.
            if (favouriteRide.isFavouriteVisible) {
                DisplayFavouriteView(
                    modifier = Modifier
                        .padding(top = Dimens.Size20dp, end = Dimens.Size16dp)
                        .align(Alignment.TopEnd)
                        .shadow(Dimens.Size2dp, shape = CircleShape),
                    favouriteRide.isFavourite,
                    !favouriteRide.isFavouriteLoading,
                    { onFavouriteClick.invoke(favouriteRide.id) })
            }
        }
    }
}

/**
 * The sample sets isRideTimeVisible, isFavouriteVisible and a non-empty rideType, so both chips
 * and the favourite view render. All three callbacks are no-ops.
 */
@Composable
@Preview
private fun HomeRide_Preview() {
    AlreTraTheme {
        HomeRideItem(
            HomeRideUiModel(
                id = "2",
                imageUrl = "imageUrl",
                rideName = "Green",
                rideType = "One",
                isPoiClosed = false,
                isFavourite = false,
                isRideTimeVisible = true,
                rideWaitTime = "30",
                isFavouriteLoading = false,
                isFavouriteVisible = true
            ), onFavouriteClick = {

            }, onItemClick = {

            }, onLaunchUrl = {

            })
    }
}
