/*
 * Lays out a headline title, rendered from HTML, in a full-width wrapping row. It can be followed
 * by a favourite toggle and by small icons for recognised tags. Every child is aligned to the text
 * baseline, so the toggle and icons flow and wrap together with the title words.
 */
package com.alretra.android.explore.screens.exploredetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.R as DesignSystemR
import com.alretra.android.core.ui.components.DisplayFavouriteView
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.presentation.model.IdNameUiModel

/**
 * isFavourite only decides whether the toggle is drawn, while isFavouriteSelected sets its shown
 * state; a null tags list is treated like an empty one.
 */
@Composable
fun TitleWithInlineFavourite(
    title: String,
    isFavourite: Boolean,
    isFavouriteSelected: Boolean,
    isFavouriteEnabled: Boolean,
    onFavouriteClick: () -> Unit,
    color: Color,
    spacing: Dp = 4.dp,
    tags: List<IdNameUiModel>? = emptyList(),
    onLaunchUrl: (String) -> Unit
) {
    // The title colour always comes from the theme's primary colour; the color parameter reaches
    // only the favourite toggle.
    val customTextStyle = AlreTraTheme.typography.headlineLarge.copy(color = AlreTraTheme.colorScheme.primary)

    // The same spacing is placed between every pair of children, including between tag icons.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalArrangement = Arrangement.Center
    ) {
        // Link taps inside the HTML title are passed to onLaunchUrl.
        HtmlTextCustom(
            html = title,
            modifier = Modifier.alignByBaseline(),
            style = customTextStyle,
            onLaunchUrl = onLaunchUrl
        )

        if (isFavourite) {
            DisplayFavouriteView(
                modifier = Modifier
                    .size(24.dp)
                    .alignByBaseline()
                    .shadow(
                        elevation = Dimens.Size2dp,
                        shape = CircleShape
                    ),
                isFavourite = isFavouriteSelected,
                enabled = isFavouriteEnabled,
                onFavouriteClick = onFavouriteClick,
                color = color
            )
        }

        // Tags with a known icon are shown inline after the title; others are skipped
        tags.orEmpty().forEach { item ->
            val iconId = when (item.name) {
                "Vegetarian" -> DesignSystemR.drawable.tag_vegetarian
                "Gluten Free" -> DesignSystemR.drawable.tag_gluten_free
                "Alcohol" -> DesignSystemR.drawable.tag_alcohol
                else -> {
                    // The name match is exact and case-sensitive, so a tag named "vegetarian" gets
                    // null and draws nothing.
                    null
                }
            }

            iconId?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = item.name,
                    modifier = Modifier
                        .size(20.dp)
                        .alignByBaseline()
                )
            }
        }
    }
}
