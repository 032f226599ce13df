/*
 * Renders a home-screen section of featured events: a header with a title and a more-button label,
 * then a horizontally scrolling row of 320dp-wide cards, one per event. HomeEventsComponent hands
 * each event and the shared click callback down to FeaturedEventsItem, while the header's tap goes
 * to onMore. Each card remembers its own click filter, so rapid repeat taps on one card are cut
 * before they reach onItemClick.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.TitleHeaderComponent
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.android.core.ui.extensions.createCutter
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

@Composable
fun HomeEventsComponent(
    content: ParkHomeContent.FeaturedEventsComponent,
    onMore: () -> Unit,
    onItemClick: (EventUiModel) -> Unit,
) {
    Column {
        // The subtitle slot shows moreButtonText, and tapping the header calls onMore rather than
        // any item callback.
        TitleHeaderComponent(
            title = content.title,
            subtitle = content.moreButtonText,
            onClick = onMore,
        )
        VerticalSpacer(Dimens.Size16dp)
        // contentPadding insets the first and last cards 16dp from the row edges, while spacedBy
        // adds 16dp only between cards; an empty eventList leaves just the header and spacer.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
            contentPadding = PaddingValues(horizontal = Dimens.Size16dp)
        ) {
            // No key is given, so cards are identified by their index in eventList.
            items(content.eventList) { featuredEvent ->
                FeaturedEventsItem(featuredEvent, onItemClick)
            }
        }
    }
}

@Composable
fun FeaturedEventsItem(featuredEvent: EventUiModel, onItemClick: (EventUiModel) -> Unit) {
    // Filters out rapid repeated clicks on the card
    val multipleEventsCutter = remember { MultipleEventsCutter.createCutter() }
    ElevatedCard(
        modifier = Modifier.width(320.dp),
        onClick = {
            multipleEventsCutter.cut {
                // The whole EventUiModel is passed up, leaving the caller to decide what a click
                // does.
                onItemClick(featuredEvent)
            }
        },
        elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size3dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image fills the 320dp card width at a fixed 150dp height.
            RemoteImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                imageUrl = featuredEvent.image,
            )
            Column(
                modifier = Modifier.padding(Dimens.Size12dp),
                verticalArrangement = Arrangement.spacedBy(Dimens.Size6dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The label appears only when overrideText has non-whitespace characters. For
                    // an empty or blank value the Row stays empty but remains a child, so the 6dp
                    // spacing still sits above the title.
                    featuredEvent.overrideText.takeIf { it.isNotBlank() }?.let {
                        Text(
                            text = it,
                            color = AlreTraTheme.colorScheme.onSurfaceVariant,
                            style = AlreTraTheme.typography.labelMedium,
                        )
                    }
                }
                // Limiting the title to two ellipsized lines keeps the card height bounded.
                Text(
                    text = featuredEvent.title,
                    color = AlreTraTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AlreTraTheme.typography.headlineMedium,
                )
            }
        }
    }
}
