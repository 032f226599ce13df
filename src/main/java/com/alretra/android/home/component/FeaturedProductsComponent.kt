/*
 * Renders a featured-products section: a header with a "more" action above a horizontally
 * scrolling row of product cards. All data comes from one
 * ParkHomeContent.FeaturedProductsComponent, whose title and more-button text feed the header and
 * whose featuredProducts list yields one card per entry. Taps are not handled here but passed up
 * through two callbacks: onMore for the header and onItemClick for a card.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.TitleHeaderComponent
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

@Composable
fun FeaturedProductsComponent(
    content: ParkHomeContent.FeaturedProductsComponent,
    onMore: () -> Unit,
    onItemClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TitleHeaderComponent(content.title, content.moreButtonText, onClick = onMore)
        VerticalSpacer(Dimens.Size16dp)
        // contentPadding insets the first and last card by 16dp while still letting cards scroll
        // to the screen edge, and spacedBy adds 16dp only between cards; three cards give two
        // inner gaps plus one padding at each end.
        LazyRow(
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
            contentPadding = PaddingValues(horizontal = Dimens.Size16dp),
        ) {
            // A card whose link is null still accepts taps, but onItemClick runs only when link is
            // non-null, so such a tap does nothing.
            items(content.featuredProducts) { model ->
                ElevatedCard(
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = Dimens.Size4dp3
                    ),
                    onClick = {
                        model.link?.let { onItemClick(it) }
                    },
                    modifier = Modifier
                        .width(320.dp),
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The image fills the card's 320dp width at a fixed 200dp height, so every
                        // card's image area has the same size whatever the source image's
                        // proportions.
                        RemoteImage(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(200.dp),
                            imageUrl = model.imageUrl,
                        )
                        Column(
                            Modifier
                                .padding(Dimens.Size12dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Titles longer than two lines are cut with an ellipsis, so card
                            // height varies only between one-line and two-line titles.
                            Text(
                                text = model.title,
                                overflow = TextOverflow.Ellipsis,
                                color = AlreTraTheme.colorScheme.onBackground,
                                style = AlreTraTheme.typography.headlineMedium,
                                maxLines = 2,
                            )
                        }
                    }

                }
            }
        }
    }
}
