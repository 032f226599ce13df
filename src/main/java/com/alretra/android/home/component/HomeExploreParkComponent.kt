/*
 * Shows a home-screen section made of a header and a horizontally scrolling row of park cards, all
 * built from one ParkHomeContent.ExploreParkComponent. HomeExploreParkComponent draws the header
 * and hands each HomeExploreParkUIModel to FeaturedParkItem, passing its own onParkClick down
 * unchanged. Each card shows the park's image, a chip, its name, a location line, an open or
 * closed status and a button that reports the park's id. Tapping the header calls onMoreClick
 * instead. Nothing is remembered between compositions, so every value is read again from the
 * models passed in.
 */
package com.alretra.android.home.component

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
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.Circle
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.RoundedChip
import com.alretra.android.core.ui.components.TitleHeaderComponent
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Closed
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.Location
import com.alretra.android.core.ui.theme.Open
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.home.R
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.home.presentation.parkhome.model.HomeExploreParkUIModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

/**
 * The header shows content.moreButtonText as its subtitle, and a tap on the header calls
 * onMoreClick with no arguments.
 */
@Composable
fun HomeExploreParkComponent(
    content: ParkHomeContent.ExploreParkComponent,
    onParkClick: (String) -> Unit,
    onMoreClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TitleHeaderComponent(
            title = content.title,
            subtitle = content.moreButtonText,
            onClick = { onMoreClick() }
        )

        VerticalSpacer(Dimens.Size16dp)

        // contentPadding insets only the first and last cards by 16dp while the row can still
        // scroll edge to edge, and spacedBy adds the 16dp gap only between cards, never after the
        // last one.
        LazyRow(
            contentPadding = PaddingValues(horizontal = Dimens.Size16dp),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp)
        ) {
            // No key is passed here, so items are tracked by their position in content.exploreParkList.
            items(content.exploreParkList) { park ->
                FeaturedParkItem(park, onParkClick)
            }
        }
    }
}

/**
 * Each card is 320dp wide, so it doesn't depend on the screen width, and several cards can sit
 * side by side in the LazyRow.
 */
@Composable
fun FeaturedParkItem(explorePark: HomeExploreParkUIModel, onParkClick: (String) -> Unit) {
    ElevatedCard(
        shape = AlreTraTheme.shapes.extraLarge,
        elevation = CardDefaults.cardElevation(
            defaultElevation = Dimens.Size4dp3
        )
    )
    {
        Column(
            modifier = Modifier.width(320.dp)
        ) {
            // The image is drawn first and the chip second, so the chip is painted on top of the
            // image's top-left corner.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)

            ) {
                RemoteImage(
                    imageUrl = explorePark.imageUrl,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(150.dp)
                )

                // The chip's onClick does nothing, and its background is the theme's error color
                // whatever the park's status is; the text inside is explorePark.state.
                RoundedChip(
                    backgroundColor = AlreTraTheme.colorScheme.error,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(Dimens.Size20dp),
                    onClick = {},
                    content = {
                        Text(
                            text = explorePark.state,
                            color = AlreTraTheme.customColorScheme.inverseOnBackground,
                            style = AlreTraTheme.typography.bodySmall
                        )
                    }
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.Size16dp),
                verticalArrangement = Arrangement.spacedBy(Dimens.Size12dp)
            ) {
                Text(
                    text = explorePark.parkName,
                    color = AlreTraTheme.colorScheme.onBackground,
                    style = AlreTraTheme.typography.titleLarge
                )
                Row(verticalAlignment = Alignment.Top) {
                    // The values are joined in this order, so distance "2 km", city "Austin" and
                    // state "TX" read as "2 km • Austin, TX"; distance is put in through string
                    // templating, so it appears as its toString form.
                    Text(
                        text = "${explorePark.distance} • ${explorePark.city}, ${explorePark.state}",
                        color = Location,
                        style = AlreTraTheme.typography.labelLarge
                    )
                }
                // Only ParkStatusEnum.Open counts as open; any other status value gets the Closed
                // color and the closed string.
                val isOpen = explorePark.parkStatus == ParkStatusEnum.Open
                val statusColor = if (isOpen) Open else Closed
                // stringResource runs on every composition, so the label follows the current
                // locale's R.string.open or R.string.closed.
                val statusText = stringResource(if (isOpen) R.string.open else R.string.closed)

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Dimens.Size4dp)
                ) {
                    Circle(
                        color = statusColor
                    )
                    Text(
                        text = statusText,
                        color = statusColor,
                        style = AlreTraTheme.typography.bodySmall
                    )
                }
                // The button sends explorePark.id, not the name, back through the same onParkClick
                // that HomeExploreParkComponent received.
                PrimaryButton(
                    explorePark.buttonText,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onParkClick(explorePark.id) }
                )
            }
        }
    }
}
