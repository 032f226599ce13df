/*
 * Draws a tappable favourite badge: a filled or outlined heart inside a small tinted circle,
 * replaced by a spinner while disabled. The outer Box takes the caller's modifier and the click
 * handler attached through clickableIfNotNull. The inner circle is pinned to that Box's top-end
 * corner, so the size the caller gives decides where the badge sits. The component keeps no state
 * of its own: isFavourite and enabled arrive anew on each recomposition, and taps reach
 * onFavouriteClick only while enabled is true.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun DisplayFavouriteView(
    modifier: Modifier,
    isFavourite: Boolean,
    enabled: Boolean,
    onFavouriteClick: () -> Unit,
    color: Color = AlreTraTheme.colorScheme.onPrimary
) {
    // The TopStart contentAlignment is overridden by each child's own align(Alignment.TopEnd).
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier.clickableIfNotNull {
            // The enabled check runs inside the lambda, so a tap while the spinner is showing
            // calls nothing.
            if (enabled) onFavouriteClick()
        }
    ) {
        // While enabled is false (callers pass !isFavouriteLoading), a spinner takes the place of the
        // heart icon. Both branches use the same 24dp circle so the layout does not shift when this flag flips.
        if (!enabled) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .size(Dimens.Size24dp3)
                    .align(Alignment.TopEnd)
                    .background(color, shape = CircleShape)
                    .padding(Dimens.Size4dp)
            ) {
                // The spinner is centred inside the padded circle and uses a thin stroke to fit in
                // the badge.
                CircularLoading(
                    Modifier.align(Alignment.Center),
                    strokeWidth = Dimens.Size2dp
                )
            }
        } else {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .size(Dimens.Size24dp3)
                    .align(Alignment.TopEnd)
                    .background(color, shape = CircleShape)
                    .padding(Dimens.Size4dp)
            ) {
                // isFavourite selects the filled heart, otherwise the outline is drawn. The heart
                // is always tinted with the theme's error colour, while the circle behind it uses
                // the color parameter.
                Icon(
                    imageVector = if (isFavourite) Icons.Filled.Favorite
                    else Icons.Filled.FavoriteBorder,
                    contentDescription = "Favourite Image",
                    tint = AlreTraTheme.colorScheme.error,
                    modifier = Modifier
                        .size(Dimens.Size20dp)
                )
            }
        }
    }
}
