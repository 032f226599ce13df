/*
 * Renders a home-screen section of restaurants: a header with a "more" action, then one card per
 * restaurant, each followed by a divider. Each card shows an image, a type label, an HTML-rendered
 * name, dietary icons, service chips and, optionally, a favourite toggle. No click is handled
 * here. The card and the favourite control pass the restaurant id to the callbacks handed down
 * from HomeRestaurantComponent, and links inside the name go to onLaunchUrl. No state is held
 * locally, so every visible change comes from passing in a new HomeRestaurantUiModel.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.DisplayFavouriteView
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.TitleHeaderComponent
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.ChipContainerColor
import com.alretra.android.core.ui.theme.ChipContentColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.LabelTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.home.R
import com.alretra.kmp.home.presentation.parkhome.model.HomeRestaurantUiModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

/**
 * Section entry point. onMoreClick reaches only the header, while the other three callbacks are
 * passed unchanged to every item.
 */
@Composable
fun HomeRestaurantComponent(
    content: ParkHomeContent.FavouriteRestaurantComponent,
    onMoreClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onFavouriteClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    Column {
        // The header's subtitle is the more-button text, and tapping it calls onMoreClick with no
        // argument.
        TitleHeaderComponent(
            title = content.title,
            subtitle = content.moreButtonText,
            onClick = onMoreClick,
        )
        VerticalSpacer(Dimens.Size16dp)
        Column(
            modifier = Modifier.padding(horizontal = Dimens.Size16dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
        ) {
            // An item and then a divider are emitted for every entry, so the last card also has a
            // divider under it. An empty list leaves only the header and the spacer. No keys are
            // given, so items are tracked by position in the list.
            content.restaurantList.forEach { favouriteRestaurant ->
                HomeRestaurantItem(
                    favouriteRestaurant,
                    onItemClick,
                    onFavouriteClick,
                    onLaunchUrl,
                )
                // The divider is a child of the spacedBy column, so it gets the 16dp gap above and
                // below it, just like the cards.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Draws one restaurant card. Every visual variation is chosen by a boolean flag on the model, and
 * each callback receives the model's id.
 */
@Composable
fun HomeRestaurantItem(
    favouriteRestaurant: HomeRestaurantUiModel,
    onItemClick: (String) -> Unit,
    onFavouriteClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {

    // remember is keyed on both the callback and the model, so the same lambda instance is reused
    // across recompositions until either one changes. The lambda passed to clickableIfNotNull is
    // never null here.
    Card(
        modifier = Modifier.fillMaxWidth().clickableIfNotNull(
            onClick = remember(onItemClick, favouriteRestaurant) { { onItemClick(favouriteRestaurant.id) } },
        ),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Lays out three parts: a fixed 96dp image, a text column that takes the remaining
            // width, and the optional favourite control at the end, with 10dp between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.Size10dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The outer box keeps a fixed 96x96 slot for the image, so the text column starts
                // at the same place on every card.
                Box(
                    modifier = Modifier
                        .width(96.dp)
                        .height(96.dp),
                ) {
                    // The image is clipped to the theme's medium shape, which rounds its corners
                    // inside the square slot.
                    RemoteImage(
                        modifier = Modifier
                            .width(96.dp)
                            .height(96.dp)
                            .clip(AlreTraTheme.shapes.medium),
                        imageUrl = favouriteRestaurant.imageUrl,
                    )
                }
                // weight(1f) sizes this column after the image and the favourite view are
                // measured. Long names therefore wrap instead of pushing the favourite control off
                // the card.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Text(
                        text = favouriteRestaurant.restaurantType,
                        color = LabelTextColor,
                        style = AlreTraTheme.typography.labelMedium,
                    )
                    VerticalSpacer(Dimens.Size6dp)
                    // The name is treated as HTML, and any link tapped inside it is sent to
                    // onLaunchUrl rather than handled here.
                    HtmlTextCustom(
                        html = favouriteRestaurant.restaurantName,
                        style = AlreTraTheme.typography.titleLarge.copy(
                            color = AlreTraTheme.colorScheme.onBackground,
                        ),
                        onLaunchUrl = onLaunchUrl,
                    )
                    // The icons always appear in the order alcohol, gluten-free, vegan, and each
                    // flag is checked on its own. With none set, the row has no children and takes
                    // no space. A null contentDescription means screen readers skip these icons.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        if (favouriteRestaurant.doesServeAlcohol) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_alcohol),
                                contentDescription = null,
                            )
                        }
                        if (favouriteRestaurant.doesGlutenFree) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_gluten),
                                contentDescription = null,
                            )
                        }
                        if (favouriteRestaurant.doesVegan) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_vegan),
                                contentDescription = null,
                            )
                        }
                    }
                    VerticalSpacer(Dimens.Size6dp)
                    // FlowRow moves chips onto a new line when the width runs out, with an 8dp gap
                    // both between chips and between lines.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp), // horizontal gap between chips
                        verticalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
                    ) {
                        // The chip's onClick is empty, so it acts as a label. Its own click
                        // handling still takes taps in its area. The fixed 25dp height and the
                        // zero-width transparent border give a compact chip with no outline.
                        if (favouriteRestaurant.isMobileFoodOrdering) {
                            SuggestionChip(
                                modifier = Modifier
                                    .height(25.dp),
                                onClick = {},
                                shape = RoundedCornerShape(Dimens.Size20dp3),
                                colors = SuggestionChipDefaults.suggestionChipColors(
                                    containerColor = ChipContainerColor,
                                    labelColor = ChipContentColor,
                                    iconContentColor = ChipContentColor,
                                ),
                                border = BorderStroke(
                                    width = 0.dp,
                                    color = Color.Transparent,
                                ),
                                label = { Text(text = "Mobile Food Ordering") },
                                icon = {
                                    Image(
                                        painter = painterResource(
                                            id = R.drawable.ic_drink,
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .width(Dimens.Size26dp)
                                            .height(Dimens.Size21dp),
                                    )
                                },
                            )
                        }
                        // Uses the same style as the mobile-ordering chip. Only the label and the
                        // icon, which is 35x24, are different.
                        if (favouriteRestaurant.isDiningPass) {
                            SuggestionChip(
                                modifier = Modifier
                                    .height(25.dp),
                                onClick = {},
                                shape = RoundedCornerShape(Dimens.Size20dp3),
                                colors = SuggestionChipDefaults.suggestionChipColors(
                                    containerColor = ChipContainerColor,
                                    labelColor = ChipContentColor,
                                    iconContentColor = ChipContentColor,
                                ),
                                border = BorderStroke(
                                    width = 0.dp,
                                    color = Color.Transparent,
                                ),
                                label = { Text(text = "Dining Pass") },
                                icon = {
                                    Image(
                                        painter = painterResource(
                                            id = R.drawable.ic_free_dining,
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .width(Dimens.Size35dp)
                                            .height(Dimens.Size24dp),
                                    )
                                },
                            )
                        }
                    }
                }
                // Shown only when isFavouriteVisible is set. It is disabled while
                // isFavouriteLoading is true, so taps are ignored until the model reports the
                // change has finished. The click lambda is remembered in the same way as the
                // card's, and it passes the restaurant id to onFavouriteClick.
                if (favouriteRestaurant.isFavouriteVisible) {
                    DisplayFavouriteView(
                        modifier = Modifier.shadow(Dimens.ShadowElevation, shape = CircleShape),
                        isFavourite = favouriteRestaurant.isFavourite,
                        enabled = !favouriteRestaurant.isFavouriteLoading,
                        onFavouriteClick = remember(onFavouriteClick, favouriteRestaurant) { { onFavouriteClick(favouriteRestaurant.id) } },
                    )
                }
            }
        }
    }
}
