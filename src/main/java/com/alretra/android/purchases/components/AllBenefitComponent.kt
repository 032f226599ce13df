/*
 * Renders a product purchase card in Compose, in which a remote header image overlaps the top edge
 * of an elevated card. The card holds a title, an optional price, a scrolling list of feature
 * rows, an optional tax disclosure and a buy button. AllBenefitComponent stacks the card and
 * image, benefitCardContent fills the card, and AllBenefitItem draws each feature row. Data flows
 * one way from ProductUiModel. The only output is onBuyNowClick, called with the button URL, which
 * may be null.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.BuyNow
import com.alretra.android.core.ui.theme.BuyNowDeactivated
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TextColor
import com.alretra.android.purchases.R
import com.alretra.kmp.purchase.presentation.listing.model.FeaturesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

/**
 * Draws the card first and the image second in the same Box, so the image paints over the card's
 * upper part.
 */
@Composable
fun AllBenefitComponent(
    items: ProductUiModel,
    onBuyNowClick: (String?) -> Unit,
) {
    val background: Color = AlreTraTheme.colorScheme.background
    val onPrimary: Color = AlreTraTheme.colorScheme.onPrimary
    // The outer Box fills the available space and reserves 16dp below the card.
    Box(
        modifier = Modifier
            .padding(bottom = Dimens.Size16dp)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The card is pushed down 65dp so the image covers its top; benefitCardContent then
            // starts its content 56dp lower so the title clears the image.
            ElevatedCard(
                modifier = Modifier.padding(top = Dimens.Size65dp),
                shape = AlreTraTheme.shapes.medium,
                colors = CardDefaults.cardColors(containerColor = background),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = Dimens.Size4dp3,
                ),
            ) {
                benefitCardContent(
                    model = items,
                    onBuyNowClick = onBuyNowClick
                )
            }
            // The header is 16:9, with its height taken from the width left after 36dp of
            // horizontal padding on each side; for example, a 288dp wide header is 162dp tall. The
            // clip comes before the background so the onPrimary fill, which shows wherever the
            // image does not paint, gets the same rounded corners.
            Box(
                modifier = Modifier
                    .padding(horizontal = Dimens.Size36dp)
                    .aspectRatio(1.7777778f)
                    .clip(AlreTraTheme.shapes.medium)
                    .background(onPrimary),
            ) {
                RemoteImage(
                    modifier = Modifier.fillMaxSize(),
                    imageUrl = items.primaryImage,
                    scale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Declared on ColumnScope so it can only be called inside a column, such as the card's content; it
 * lays out its own inner Column that fills that space.
 */
@Composable
private fun ColumnScope.benefitCardContent(
    model: ProductUiModel,
    onBuyNowClick: (String?) -> Unit,
) {
    val headlineLarge = AlreTraTheme.typography.headlineLarge
    val titleMedium = AlreTraTheme.typography.titleMedium
    val labelMedium = AlreTraTheme.typography.labelMedium
    val bodyLarge = AlreTraTheme.typography.bodyLarge
    val onSurface = AlreTraTheme.colorScheme.onSurface
    val onPrimary = AlreTraTheme.colorScheme.onPrimary
    Column(
        modifier = Modifier
            .padding(
                start = Dimens.Size12dp,
                end = Dimens.Size12dp,
                top = Dimens.Size56dp,
            )
            .fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = model.title,
                color = BuyNow,
                style = headlineLarge,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(height = Dimens.Size6dp)
            // When prices is null no price line is drawn, but the 6dp spacer above still remains.
            model.prices?.let {
                Text(
                    modifier = Modifier.wrapContentWidth(),
                    text = it,
                    color = onSurface,
                    style = titleMedium
                )
            }
        }
        VerticalSpacer(height = Dimens.Size16dp)
        val lazyListState = rememberLazyListState()
        // weight(1f) gives the list whatever height is left after the header, disclosure and
        // button, so those stay visible and the features scroll when they do not fit.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = lazyListState,
        ) {
            // Each feature gets 4dp of vertical padding on its row, and AllBenefitItem adds its
            // own divider above that padding.
            items(model.productFeatureList) { item ->
                AllBenefitItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimens.Size4dp),
                    item = item
                )
            }
        }
        // An empty disclosure drops both the text and its 16dp spacer, so the button follows the
        // list after only 8dp.
        if (model.taxesAndFeesDisclosure.isNotEmpty()) {
            VerticalSpacer(height = Dimens.Size16dp)
            Text(
                text = model.taxesAndFeesDisclosure,
                color = TextColor,
                style = labelMedium
            )
        }
        VerticalSpacer(height = Dimens.Size8dp)
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The button is highlighted only when the product has a link type.
            val backgroundColor =
                if (model.buttons.linkType?.isNotEmpty() == true) {
                    // The theme's error color serves as the highlight; a null or empty linkType
                    // falls back to BuyNowDeactivated.
                    AlreTraTheme.colorScheme.error
                } else {
                    BuyNowDeactivated
                }
            // The click handler is attached whatever the color, and it always passes buttons.url.
            // The background is applied before the vertical padding, so the rounded pill covers
            // that padding. The pill's width comes from the text's 48dp side padding.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentWidth()
                    .background(
                        color = backgroundColor, shape = RoundedCornerShape(
                            Dimens.Size40dp
                        )
                    )
                    .clickableIfNotNull(
                        onClick = { onBuyNowClick(model.buttons.url) }
                    )
                    .padding(vertical = Dimens.Size12dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = Dimens.Size48dp),
                    text = stringResource(R.string.buy_now),
                    color = onPrimary,
                    style = bodyLarge,
                )
            }
        }
        // Adds fixed space under the button so it does not sit on the card's bottom edge.
        VerticalSpacer(height = Dimens.CardBottomSpacing)
    }
}

/**
 * Draws one feature row with a thin divider above it, so every row, including the first, is
 * separated from what precedes it, and no divider follows the last. The caller's modifier goes on
 * the Row rather than the Column, which keeps the divider outside the row's padding.
 */
@Composable
fun AllBenefitItem(
    modifier: Modifier = Modifier,
    item: FeaturesUiModel,
) {
    val outlineVariant = AlreTraTheme.colorScheme.outline
    Column {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = outlineVariant,
        )
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon slot has a fixed width equal to the larger icon size, so feature text lines
            // up whether a tick or a cross is shown.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(Dimens.Size12dp2),
            ) {
                // Included features get the larger tick and excluded ones a smaller cross; both
                // are centred in the slot.
                val size = if (item.included) Dimens.Size12dp2 else Dimens.Size8dp2

                val painter = if (item.included) {
                    painterResource(R.drawable.tick)
                } else {
                    painterResource(R.drawable.cross)
                }
                Image(
                    modifier = Modifier
                        .size(size)
                        .align(Alignment.Center),
                    painter = painter,
                    contentDescription = "Benefit"
                )
            }

            // Fixed 12dp gap between the icon slot and the feature text.
            HorizontalSpacer(width = Dimens.Size12dp)
            Text(
                text = item.featureText,
                color = AlreTraTheme.colorScheme.onSurface,
                style = AlreTraTheme.typography.labelLarge
            )
        }
    }
}
