/*
 * Draws a tappable product-group banner: a remote image fills a card whose width is 2.2 times its
 * height, a horizontal dark gradient covers it, and the group label sits vertically centered at
 * the start edge. The caller's modifier is applied after the size, clip and click modifiers, and
 * the test tag is added last.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.withTestTag
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.overlayColor
import com.alretra.kmp.purchase.presentation.listing.model.ProductGroupsUiModel

@Composable
fun ProductCard(
    modifier: Modifier = Modifier,
    product: ProductGroupsUiModel,
    onClick: () -> Unit = {}
) {
    val theme = AlreTraTheme

    // Clip comes before the click modifier, so the ripple and all children are clipped to the
    // medium shape; at a full width of 440dp, the 2.2 ratio gives a height of 200dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.2f)
            .clip(theme.shapes.medium)
            .clickableIfNotNull(onClick)
            .then(modifier)
            .withTestTag("purchase_product"),
        contentAlignment = Alignment.TopStart
    ) {
        RemoteImage(
            modifier = Modifier.fillMaxSize(),
            imageUrl = product.groupImageUrl
        )

        // The gradient runs from the overlay color at 60% alpha on the start side to transparent,
        // so the side that holds the label stays darker.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            overlayColor.copy(alpha = 0.6f),
                            Color.Transparent
                        )
                    )
                )
        )

        // The label is declared last, so it draws above both the image and the gradient inside the
        // Box.
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(Dimens.Size16dp),
            text = product.groupLabel,
            color = theme.colorScheme.onPrimary,
            style = theme.typography.displayLarge
        )
    }
}
