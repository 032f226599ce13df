/*
 * Renders grouped search results as Compose UI. SearchResults walks four localized category titles
 * in a fixed order and looks each one up in the given map. For each non-empty group it draws a
 * CategoryTitle header followed by a stack of SearchCard rows. The cards in a group read as one
 * block: only the first gets rounded top corners, only the last gets rounded bottom corners, and a
 * divider follows every card except the last. Every interaction goes back to the caller through
 * callbacks: the header link, a card tap and a link launched from name HTML.
 */
package com.alretra.android.home.component

import com.alretra.android.R
import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.rememberAsyncImagePainter
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.CardBackground

/**
 * Header row for one category; the title takes all remaining width through weight, which pushes
 * the optional action text to the end.
 */
@Composable
fun CategoryTitle(
    title: String,
    showAction: Boolean = false,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.Size12dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(weight = 1f),
            style = MaterialTheme.typography.titleMedium.copy(
                color = AlreTraTheme.colorScheme.primary
            )
        )

        // The action text and its click handler exist only when showAction is true, so onClick is
        // otherwise never reachable.
        if (showAction){
            Text(
                text = stringResource(R.string.see_results),
                modifier = Modifier.clickable(onClick = onClick),
                color = AlreTraTheme.colorScheme.tertiary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * One result row whose corner rounding and trailing divider depend on its position in the group; a
 * single-item group passes true for both flags, so all four corners are rounded and no divider is
 * drawn.
 */
@Composable
fun SearchCard(
    name: String,
    imageUrl: String?,
    description: String?,
    isFirst: Boolean,
    isLast: Boolean,
    onClick: () -> Unit = {},
    onLaunchUrl : (String) -> Unit
) {
    // A middle card gets 0dp on both edges. For three cards the radii run 12/0, 0/0, 0/12, so they
    // join into one rounded panel.
    val cornerTop = if (isFirst) Dimens.Size12dp else Dimens.Size0dp
    val cornerBottom = if (isLast) Dimens.Size12dp else Dimens.Size0dp

    // clip comes before background so the card colour follows the rounded shape, and padding comes
    // after so the inset sits inside the coloured area.
    Column(
        modifier = Modifier.fillMaxWidth()
            .clickable(onClick = onClick)
            .clip(
                RoundedCornerShape(
                    topStart = cornerTop,
                    topEnd = cornerTop,
                    bottomStart = cornerBottom,
                    bottomEnd = cornerBottom
                )
            )
            .background(color = CardBackground)
            .padding(horizontal = Dimens.Size12dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.Size12dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Fixed 80dp gray box; when imageUrl is null nothing is drawn inside it and only the
            // gray square shows.
            Box(
                modifier = Modifier
                    .size(Dimens.Size80dp)
                    .clip(RoundedCornerShape(Dimens.Size8dp))
                    .background(Color.LightGray),
                contentAlignment = Alignment.TopStart
            ) {
                imageUrl?.let{
                    Image(
                        painter = rememberAsyncImagePainter(model = it),
                        contentDescription = name,
                        modifier =Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            Spacer(modifier = Modifier.width(Dimens.Size16dp))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Names over 22 characters are cut to the first 22 plus "...". A 30-character name
                // becomes 25 characters. The count covers the raw string, including any HTML
                // markup, because the result is rendered as HTML.
                val formattedName = if(name.length > 22) name.take(22)+"..." else name

                // The one-line limit with ellipsis still shortens names that fit the 22-character
                // rule but are too wide for the column.
                HtmlTextCustom(
                    html = formattedName,
                    style = AlreTraTheme.typography.titleMedium.copy(
                        color = AlreTraTheme.colorScheme.primary
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    onLaunchUrl = onLaunchUrl,
                )

                // A null or empty description skips the text entirely, so the name alone sits
                // beside the image.
                if (!description.isNullOrEmpty()) {
                    Text(
                        text = buildAnnotatedString {
                            // The description is parsed as HTML in legacy mode and the resulting
                            // text is appended, then shown on at most two lines.
                            val descriptionHtml = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)
                            append(descriptionHtml)
                        },
                        color = AlreTraTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        softWrap = true
                    )
                }
            }

            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = stringResource(R.string.action_text),
                tint= AlreTraTheme.colorScheme.primary
            )
        }

        // Dividers sit only between cards, so the rounded bottom of the last card is left bare.
        if (!isLast) {
            HorizontalDivider(thickness = Dimens.Size1dp, color = Color.LightGray.copy(alpha = 0.5f))
        }
    }
}

/**
 * Lays out the groups. The map's keys must exactly match the four localized titles; entries under
 * any other key are never shown.
 */
@Composable
fun SearchResults(
    categoryItems: Map<String, List<SearchItem>>,
    onItemClick: (SearchItem) -> Unit = {},
    onCategoryClick: (String) -> Unit = {},
    onLaunchUrl : (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The order of this list sets the on-screen order of the groups, and the lookup uses the
        // current locale's strings.
        val categoriesKey = listOf(
            stringResource(R.string.attractions_title),
            stringResource(R.string.parks_title),
            stringResource(R.string.offers_title),
            stringResource(R.string.help_support_title)
        )

        categoriesKey.forEach { category ->
            val items = categoryItems[category] ?: emptyList()

            // A missing or empty group renders nothing, not even its header.
            if (items.isNotEmpty()) {
                // Indices 1 and 2 are the parks and offers titles, so only those headers show the
                // action link. Reordering the list changes which ones do.
                val showAction = category == categoriesKey[2] || category == categoriesKey[1]
                CategoryTitle(
                    title = category,
                    showAction = showAction,
                    onClick = {onCategoryClick(category)}
                )

                // The index sets isFirst and isLast, so corner rounding and dividers follow each
                // item's position within its group.
                items.forEachIndexed { index, item ->
                    SearchCard(
                        name = item.name ?: "",
                        imageUrl = item.image,
                        description = item.description,
                        isFirst = index == 0,
                        isLast = index == items.lastIndex,
                        onClick = { onItemClick(item) },
                        onLaunchUrl = onLaunchUrl,
                    )
                }
                // Gap after every shown group, including the last one.
                Spacer(modifier = Modifier.height(Dimens.Size16dp))
            }
        }
    }
}
