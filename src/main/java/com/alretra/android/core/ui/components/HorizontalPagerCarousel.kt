/*
 * Renders a swipeable row of 16:9 cards from a list of carousel items, with a row of dot
 * indicators underneath. Both the pager and the dot row read the same pager state, so the
 * highlighted dot tracks the page shown. Cards for video items get a dim overlay and a centred
 * play icon, and tapping one hands its video URL to the caller; image cards show only the image
 * and ignore taps.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleFilled
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.core.CarouselItem
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.IndicatorSelectedColor
import com.alretra.android.core.ui.theme.IndicatorUnselectedColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.events.domain.MediaType

/**
 * One page and one dot are created per item. The callback receives the tapped item's videoUrl and
 * is only invoked for VIDEO items.
 */
@Composable
fun HorizontalPagerCarousel(
    items: List<CarouselItem>,
    onVideoClick: (String) -> Unit,
) {
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start,
    ) {

        // Page count is given as a lambda over items.size, so the pager reads the current list
        // size rather than a fixed number.
        val pagerState = rememberPagerState(pageCount = { items.size })
        // Horizontal content padding narrows each page so the edges of neighbouring cards can show
        // beside the current one.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(top = Dimens.Size16dp),
            contentPadding = PaddingValues(horizontal = Dimens.Size24dp2),
            pageSpacing = Dimens.Size8dp

        ) { pageIndex ->
            Card(
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth()
                    .clickableIfNotNull {
                        // The item is looked up by pageIndex when the tap happens, so the click
                        // uses whatever list this composition was given.
                        val item = items[pageIndex]
                        if (item?.type == MediaType.VIDEO) {
                            onVideoClick(item.videoUrl)
                        }
                    },
                shape = AlreTraTheme.customShapes.largeIncreased) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // Children of this Box draw in order. The image is at the bottom, then the
                    // overlay and the icon are layered on top of it.
                    val item = items[pageIndex]
                    if (item != null) {
                        RemoteImage(
                            modifier = Modifier.fillMaxSize(),
                            imageUrl = item.imageUrl
                        )
                    }
                    if (item?.type == MediaType.VIDEO) {
                        // A 5% black layer covers the whole card so the play icon stands out
                        // slightly from the image.
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.05f)))
                        Icon(
                            imageVector = Icons.Default.PlayCircleFilled,
                            contentDescription = "play image",
                            modifier = Modifier
                                .size(Dimens.Size56dp2)
                                .align(Alignment.Center),
                            tint = AlreTraTheme.colorScheme.onPrimary
                        )
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(Dimens.Size12dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // One dot is drawn per page. With 3 pages and currentPage 1, the dots are unselected,
            // selected, unselected.
            repeat(pagerState.pageCount) { iteration ->
                val color = if (pagerState.currentPage == iteration) IndicatorSelectedColor else IndicatorUnselectedColor
                // Padding is applied before clip and background, so the 4dp gap stays outside the
                // coloured 8dp circle and spaces the dots apart.
                Box(
                    modifier = Modifier
                        .padding(Dimens.Size4dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(Dimens.Size8dp2)
                )
            }
        }

    }
}

@Preview
@Composable
private fun HorizontalCarouselPreview() {
    // With a single IMAGE item, the preview shows one card, one selected dot and no play icon, and
    // taps on the card do nothing.
    HorizontalPagerCarousel(
        listOf(
            CarouselItem(MediaType.IMAGE, "https://picsum.photos/200/300", "")
        ),
        onVideoClick = {}
    )
}
