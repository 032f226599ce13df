/*
 * Draws the detail sheet for a game point of interest as a fixed-height lazy column with two
 * items: a close button row and one column holding the whole body. Two flags from ExploreState
 * drive it. isInsideGamingArea enables and dims the game launch box, while isInsidePark shows the
 * navigate icon and dims the inner powered-by line. Each user action leaves through a callback
 * parameter, and the screen keeps no state of its own. Title, image, description and gallery
 * appear only when the point supplies them.
 */
package com.alretra.android.explore.screens.exploredetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HorizontalPagerCarousel
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.HtmlText
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.core.CarouselItem
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.DistanceTextColor
import com.alretra.android.core.ui.theme.GameInfoBoxColor
import com.alretra.android.core.ui.theme.PoweredByTextColor
import com.alretra.android.explore.R
import com.alretra.android.explore.components.RideDetailCircleIcon
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel

// Close icon spanning the full available width
val closeIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close",
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Wraps the game launch row in a fixed-height rounded box. When disabled, the background colour's
 * alpha is set to 0.5, and the alpha layer added after the background dims the content to half.
 * Text that is itself drawn at 0.6 alpha therefore ends near 0.3.
 */
@Composable
private fun GameInfoBox(isEnabled: Boolean, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(Dimens.Size56dp3)
            .background(
                color = if(isEnabled) GameInfoBoxColor else GameInfoBoxColor.copy(0.5f),
                shape = RoundedCornerShape(Dimens.Size8dp)
            )
            .then(if (!isEnabled) Modifier.alpha(0.5f) else Modifier),
        contentAlignment = Alignment.Center,
        content = { content() }
    )
}

/**
 * height is applied to the list itself, so the content scrolls inside that height.
 */
@Composable
fun GamePoiDetails(
    state: ExploreState,
    poiUiModel: PoiUiModel,
    height: Dp,
    onBack: () -> Unit,
    onNavigate: () -> Unit,
    onVideoClick: (String) -> Unit,
    onLaunchGame: (PoiModel) -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    // poi may be null, and every read below goes through a safe call. With a null poi the sheet
    // shows the close button, an empty distance line, the powered-by rows and a game box whose
    // click does nothing.
    val poi = poiUiModel.poi
    // Controls only the game box and its label colour; the navigate icon and the inner powered-by
    // row follow isInsidePark instead.
    val isEnabled = state.isInsideGamingArea

    // Only two lazy items exist, so the whole body composes at once as the second item rather than
    // section by section.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size16dp)
            .height(height),
        contentPadding = PaddingValues(0.dp)
    ) {
        item {
            // TopEnd alignment keeps the close button at the end edge of the full-width row.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                // Tint Unspecified draws the drawable with its own colours rather than the content
                // colour.
                IconButton(
                    onClick = { onBack() },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_six_flags_close),
                            contentDescription = "Close",
                            tint = Color.Unspecified
                        )
                    })
            }
        }

        item {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // weight(1f) gives the text column all width left after the navigate icon,
                        // so a long name cannot push the icon off the row.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            content = {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(Dimens.Size30dp),
                                    content = {
                                        poiUiModel.poi?.name?.let {
                                            // weight with fill false lets the name take only the
                                            // width it needs, up to the remaining space. A name
                                            // longer than one line is cut with an ellipsis, and
                                            // onLaunchUrl is handed to the HTML text.
                                            HtmlTextCustom(
                                                html = it,
                                                style = AlreTraTheme.typography.headlineLarge
                                                    .copy(color = AlreTraTheme.colorScheme.onSecondary),
                                                modifier = Modifier.weight(1f, fill = false),
                                                maxLines = 1,
                                                overflow = TextOverflow.Ellipsis,
                                                onLaunchUrl = onLaunchUrl
                                            )
                                        }
                                    })

                                VerticalSpacer(height = Dimens.Size8dp)
                                Text(
                                    text = poiUiModel.poi?.distanceOrArea ?: "",
                                    color = DistanceTextColor,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                                VerticalSpacer(height = Dimens.Size8dp)

                            })

                        // The navigate icon exists only inside the park; outside it the text
                        // column fills the row.
                        if (state.isInsidePark) {
                            RideDetailCircleIcon(
                                onNavigate = onNavigate
                            )
                        }
                    }

                    PoweredBySection(isEnabled = true)

                    VerticalSpacer(height = Dimens.Size8dp)

                    if (poiUiModel.poi?.image?.isNotBlank() == true) {
                        // Shown only for a non-blank image, clipped to the theme's
                        // extraLargeIncreased shape.
                        RemoteImage(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(Dimens.Size200dp)
                                .clip(AlreTraTheme.customShapes.extraLargeIncreased),
                            imageUrl = poi?.image ?: ""
                        )
                    }

                    VerticalSpacer(height = Dimens.Size12dp)


                    // Game information box
                    GameInfoBox(isEnabled = isEnabled) {
                        // clickable comes before padding, so the whole box area including its
                        // padding takes the click. With isEnabled false, clicks are ignored.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .clickable(enabled = isEnabled, onClick = {
                                    poiUiModel.poi?.let { onLaunchGame(it) }
                                })
                                .padding(horizontal = Dimens.Size8dp, vertical = Dimens.Size4dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // Logo Section
                            Image(
                                painter = painterResource(id = R.drawable.ic_experience_live),
                                contentDescription = "Logo",
                                modifier = Modifier.width(Dimens.Size32dp2)
                            )

                            Spacer(modifier = Modifier.width(Dimens.Size16dp))

                            // Description Section
                            Column(
                                horizontalAlignment = Alignment.Start,
                                verticalArrangement = Arrangement.Center,
                                content = {
                                    Text(
                                        text = stringResource(R.string.txt_game_captain_qs),
                                        color = if (isEnabled) AlreTraTheme.colorScheme.onSecondary else AlreTraTheme.colorScheme.onSecondary.copy(
                                            0.6f
                                        ),
                                        style = AlreTraTheme.typography.bodyMedium.copy(
                                            fontWeight = FontWeight.Medium,
                                        )
                                    )

                                    PoweredBySection(state.isInsidePark)

                                }
                            )
                        }
                    }

                    VerticalSpacer(height = Dimens.Size12dp)
                    poiUiModel.poi?.description?.let { description ->
                        HtmlText(html = description)
                    }

                    poi?.mediaGallery?.let { mediaGallery ->
                        val galleryItems = mediaGallery.map {
                            // Each media entry keeps its type and image, and its link becomes the
                            // carousel item's videoUrl.
                            CarouselItem(type = it.type, imageUrl = it.image, videoUrl = it.link)
                        }
                        // An empty gallery still renders the carousel with no items; only a null
                        // gallery skips it.
                        HorizontalPagerCarousel(
                            items = galleryItems,
                            onVideoClick = { onVideoClick(it) }
                        )
                    }

                    VerticalSpacer(height = Dimens.BottomSpacing)
                })
        }
    }
}

/**
 * A disabled row gets a 0.6 alpha layer over the whole row plus a text colour at 0.6 alpha. The
 * text then shows at about 0.36 and the logo at 0.6.
 */
@Composable
private fun PoweredBySection(isEnabled: Boolean) {
    Row(
        modifier = if (!isEnabled) Modifier.alpha(0.6f) else Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(R.string.txt_powered_by),
            style = AlreTraTheme.typography.labelLarge.copy(color = if(isEnabled) PoweredByTextColor else PoweredByTextColor.copy(0.6f))
        )

        HorizontalSpacer(width = Dimens.Size8dp)

        // ContentScale.Fit scales the logo to fit its bounds without cropping, keeping its aspect
        // ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_rps_logo),
            contentDescription = "Logo",
            contentScale = ContentScale.Fit,
        )
    }
}
