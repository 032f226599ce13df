/*
 * Renders one purchasable product as a vertical card: a title, a cropped 16:9 remote image, a
 * "compare passes" link, a heading, a fixed-height scrolling list of features faded out at the
 * bottom, an optional price, a description and a full-width buy-now pill. All content is read from
 * the ProductUiModel, and the composable keeps no state of its own beyond the list's scroll
 * position. Taps leave through the two callbacks. Buy-now passes the product's button link type,
 * and each feature row is drawn by BenefitItem.
 */
package com.alretra.android.purchases.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.accentColor
import com.alretra.android.core.ui.theme.descriptionColor
import com.alretra.android.core.ui.theme.disabledColor
import com.alretra.android.core.ui.theme.gradientEnd
import com.alretra.android.core.ui.theme.gradientStart
import com.alretra.android.purchases.R
import com.alretra.kmp.purchase.presentation.listing.model.FeaturesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

@Composable
fun BenefitComponent(
    items: ProductUiModel,
    onBuyNowClick: (String) -> Unit,
    onComparePassesClick: () -> Unit
) {
    // Horizontal padding is set once here, so every child of the column below shares the same side
    // inset.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = Dimens.Size24dp2),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //Title
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // The align modifier overrides the Box's TopStart content alignment for this child
                // only. Together with wrapContentWidth it centres the title horizontally within
                // the full-width Box.
                Text(
                    text = items.title,
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.Center),
                    color = accentColor,
                    style = AlreTraTheme.typography.titleMedium,
                )
            }

            VerticalSpacer(Dimens.Size16dp)
            //Image
            Box(
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .clip(AlreTraTheme.shapes.medium),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop fills the clipped 16:9 frame and cuts off any overflow, so images of other
                // ratios never letterbox.
                RemoteImage(
                    modifier = Modifier.fillMaxSize(),
                    imageUrl = items.primaryImage,
                    scale = ContentScale.Crop
                )
            }

            //Compare Passes Button
            val onCompareClick =
                remember(key1 = onComparePassesClick) { { onComparePassesClick() } }
            // The remembered lambda keeps one instance across recompositions and is rebuilt only
            // when onComparePassesClick changes. Padding comes after the click modifier, so the
            // 12dp vertical band also responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableIfNotNull(onCompareClick)
                    .padding(vertical = Dimens.Size12dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,

                ) {
                Text(
                    text = stringResource(R.string.compare_passes),
                    color = accentColor,
                    style = AlreTraTheme.typography.labelMedium
                )
                HorizontalSpacer(Dimens.Size8dp)
                // The 12dp arrow uses the auto-mirrored variant, so it flips direction in
                // right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                    contentDescription = "Benefit Icon",
                    modifier = Modifier.size(Dimens.Size12dp2), tint = AlreTraTheme.colorScheme.onTertiary,
                )
            }

            // Heading
            Text(
                text = stringResource(R.string.ultimate_benefits),
                color = AlreTraTheme.colorScheme.primary,
                style = AlreTraTheme.typography.titleMedium
            )

            VerticalSpacer(Dimens.Size8dp)
            //Benefits List
            val state = rememberLazyListState()
            // The list area has a fixed 150dp height, so longer feature lists scroll inside it
            // rather than stretching the card. The gradient Box is declared after the LazyColumn,
            // so it draws on top of the last 40dp of rows. It fades them through gradientStart and
            // gradientEnd into onPrimary.
            Box(
                modifier = Modifier
                    .height(Dimens.Size150dp)
            ) {
                LazyColumn(
                    state = state,
                ) {
                    // Every feature is given iconResId 0, which BenefitItem treats as "no icon"
                    // and replaces with ic_info.
                    items(items.productFeatureList) { featuresItem ->
                        BenefitItem(
                            modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.Size8dp),
                            item = featuresItem,
                            iconResId = 0
                        )
                    }
                }
                // Gradient overlay
                Box(
                    modifier = Modifier
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(gradientStart, gradientEnd, AlreTraTheme.colorScheme.onPrimary)
                            )
                        )
                        .align(Alignment.BottomCenter)
                        .height(Dimens.Size40dp)
                        .fillMaxWidth()
                )
            }

            VerticalSpacer(Dimens.Size8dp)
            // When prices is null, both the price text and its 6dp spacer are skipped. The gap
            // above the description is then 6dp instead of price plus 12dp.
            items.prices?.let {
                //Price
                Text(
                    text = it,
                    color = AlreTraTheme.colorScheme.onTertiary,
                    style = AlreTraTheme.typography.headlineMedium,
                )
                VerticalSpacer(Dimens.Size6dp)
            }

            VerticalSpacer(Dimens.Size6dp)


            Text(
                text = items.description,
                color = descriptionColor,
                style = AlreTraTheme.typography.labelSmall,
            )
            VerticalSpacer(Dimens.Size12dp)
            //BuyNow Button
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                // The pill colour depends only on linkType. A value such as "web" gives the error
                // colour, while null or "" gives disabledColor.
                val linkType = items.buttons.linkType
                val buttonColor =
                    if (!linkType.isNullOrEmpty()) AlreTraTheme.colorScheme.error else disabledColor
                // The lambda is keyed on both items and onBuyNowClick. A new product therefore
                // rebuilds it, and the click reports that product's current link type.
                val onLinkClick =
                    remember(key1 = items, key2 = onBuyNowClick) {
                        {
                            // A null linkType is sent as an empty string, indistinguishable from
                            // an empty one.
                            onBuyNowClick(items.buttons.linkType.orEmpty())
                        }
                    }
                // The background sits before the click modifier and the padding, so the rounded
                // 40dp-corner fill and the tappable area both cover the full padded height of the
                // pill.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            buttonColor,
                            RoundedCornerShape(Dimens.Size40dp)
                        ).clickableIfNotNull(onLinkClick)
                        .padding(vertical = Dimens.Size12dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(id = R.string.buy_now),
                        modifier = Modifier.wrapContentWidth(),
                        color = AlreTraTheme.colorScheme.onPrimary,
                        style = AlreTraTheme.typography.bodyLarge
                    )
                }
            }
            // This bottom spacer matches the 12dp gap above the button, so the pill has equal
            // space above and below.
            VerticalSpacer(Dimens.Size12dp)
        }
    }
}

/**
 * Draws one feature as a row of a 24dp icon followed by the feature text, centred vertically.
 * iconResId must be a drawable resource id, or 0 to request the default.
 */
@Composable
fun BenefitItem(
    modifier: Modifier = Modifier, item: FeaturesUiModel,
    @DrawableRes iconResId: Int
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

        // The value 0 is never a valid resource id, so it serves as the "unset" marker. For
        // example, BenefitComponent passes 0 and this resolves to ic_info.
        val modifiedResId = if (iconResId != 0) iconResId else R.drawable.ic_info
        // The no-op click lambda is remembered without keys, so the same instance is reused on
        // every recomposition of this row.
        Image(
            painterResource(id = modifiedResId),
            contentDescription = "Benefit",
            modifier = Modifier
                .size(Dimens.Size24dp3).clickableIfNotNull(remember {
                    { }
                }),
        )
        // The 12dp spacer separates the icon from the text. The text takes its natural width, so
        // long features are not constrained here.
        HorizontalSpacer(Dimens.Size12dp)
        Text(
            text = item.featureText, color = AlreTraTheme.colorScheme.onSurface,
            style = AlreTraTheme.typography.labelLarge
        )
    }
}
