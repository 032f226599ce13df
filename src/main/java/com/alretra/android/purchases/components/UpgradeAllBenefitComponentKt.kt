/*
 * Renders a product upgrade card that shows the product's name, price, a scrollable list of
 * features and a buy button, with a 16:9 remote image drawn over the card's top edge.
 * UpgradeAllBenefitComponent stacks the image box above the card inside one Box. The card's 65dp
 * top padding lets the image hang over it. invokeBenefitContent lays out the card's inside and
 * passes the same product back through onBuyNowClick when the button is clicked. Each
 * supportedFeatures entry becomes an UpgradeAllBenefitItem, which shows a check or a cross
 * depending on its Boolean value.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TitleTextColor
import com.alretra.android.purchases.R
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.ProductComparable

@Composable
internal fun UpgradeAllBenefitComponent(
    product: ProductComparable,
    onBuyNowClick: (ProductComparable) -> Unit
) {
    // Padding comes before fillMaxSize, so the content fills the space that is left after
    // reserving 65dp at the bottom.
    Box(
        modifier = Modifier
            .padding(bottom = Dimens.Size65dp)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A Box draws its children in declaration order, so the image box, declared after the
        // card, is drawn on top of it; both are anchored at the top-start.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ){
            // The card begins 65dp below the image's top, so any image taller than 65dp overlaps
            // the card's upper part.
            ElevatedCard(
                modifier = Modifier
                    .padding(top = Dimens.Size65dp),
                colors = CardDefaults.cardColors(
                    containerColor = AlreTraTheme.colorScheme.background,
                ),
                shape = AlreTraTheme.shapes.medium,
                elevation = CardDefaults.cardElevation(
                    defaultElevation = Dimens.Size4dp3,
                ),
            ) {
                // The card's content lambda provides the ColumnScope that this extension function
                // needs.
                invokeBenefitContent(product, onBuyNowClick)
            }
            // The width is the box width less 48dp on each side, and aspectRatio sets the height
            // to width times 9/16. For example, a 360dp box gives an image 264dp wide and 148.5dp
            // tall. The onPrimary fill sits inside the same rounded clip, behind the image.
            Box(
                modifier = Modifier
                    .padding(horizontal = Dimens.Size48dp)
                    .aspectRatio(16f / 9f)
                    .clip(shape = AlreTraTheme.shapes.medium)
                    .background(AlreTraTheme.colorScheme.onPrimary),
                contentAlignment = Alignment.TopStart,
            ) {
                RemoteImage(
                    modifier = Modifier.fillMaxSize(),
                    imageUrl = product.image,
                    scale = ContentScale.Crop,
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.invokeBenefitContent(
    product: ProductComparable,
    onBuyNowClick: (ProductComparable) -> Unit
) {
    // The top padding pushes the text below the overlapping image. It follows the image height (card
    // width minus 48dp on each side, at 16:9) less the card's 65dp top padding, and is at least 65dp.
    BoxWithConstraints {
    // With maxWidth 360dp this is (360 - 96) * 9/16 = 148.5dp, so the top padding becomes max(65,
    // 83.5) = 83.5dp. With 200dp the height is 58.5dp, and 58.5 - 65 is negative, so the padding
    // falls back to 65dp.
    val imageHeight = (maxWidth - Dimens.Size48dp * 2) * 9f / 16f
    Column(
        modifier = Modifier
            .padding(
                start = Dimens.Size12dp,
                top = maxOf(Dimens.Size65dp, imageHeight - Dimens.Size65dp),
                end = Dimens.Size12dp,
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This inner column centres the name and price, while the outer column keeps its other
        // children start-aligned.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.wrapContentWidth(),
                textAlign = TextAlign.Center,
                text = product.name,
                style = AlreTraTheme.typography.displayMedium,
                color = TitleTextColor
            )
            VerticalSpacer(height = Dimens.Size6dp)
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = product.price,
                style = AlreTraTheme.typography.headlineLarge,
                color = AlreTraTheme.colorScheme.onSurface,
            )
        }


        VerticalSpacer(height = Dimens.Size16dp)
        // weight(1f) gives the list only the height left over after the header, the spacers and
        // the button. As a result, the list scrolls and the button stays in view instead of being
        // pushed out.
        LazyColumn(
            modifier = Modifier
                .weight(1f),
            state = rememberLazyListState(),
        ) {
            // The entries are shown in the map's own iteration order; for a LinkedHashMap, such as
            // the one in the preview, that is insertion order. No key is given, so items are
            // tracked by position.
            items(
                items = product.supportedFeatures.entries.toList()
            ) { entry ->
                UpgradeAllBenefitItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimens.Size8dp),
                    item = entry
                )

            }
        }
        VerticalSpacer(height = Dimens.Size8dp)
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The background comes before the clickable and padding modifiers, so the rounded pill
            // covers the 12dp vertical padding and the text's 48dp horizontal padding, and the
            // whole pill reacts to taps. It is centred within the full-width Box.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentWidth()
                    .background(
                        color = AlreTraTheme.colorScheme.error,
                        shape = RoundedCornerShape(Dimens.Size40dp)
                    )
                    .clickableIfNotNull(onClick = { onBuyNowClick(product) })
                    .padding(vertical = Dimens.Size12dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = Dimens.Size48dp),
                    text = stringResource(id = R.string.upgrade_pass_upgrade_all_buy_now),
                    style = AlreTraTheme.typography.bodyLarge,
                    color = AlreTraTheme.colorScheme.onPrimary,
                )
            }
        }
        // This spacer keeps the button clear of the card's bottom edge.
        VerticalSpacer(height = Dimens.ContentBottomSpacing)
    }
    }
}

@Preview
@Composable
fun UpgradeAllBenefitComponentPreview() {
    AlreTraTheme {
        // The sample has a single feature whose value is true, so only the check icon appears; the
        // trailing lambda is a do-nothing buy handler.
        UpgradeAllBenefitComponent(
            product = ProductComparable("1", "HP-UPGRADE", 1, "", "Season Pass", "$99.99", "", linkedMapOf("Parking" to true))
        ) {}
    }
}


/**
 * The caller's modifier goes on the row, not the outer column, so padding such as the list's 8dp
 * vertical padding goes around the row and leaves the divider above it unpadded.
 */
@Composable
fun UpgradeAllBenefitItem(
    modifier: Modifier = Modifier,
    item: Map.Entry<String, Boolean>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = AlreTraTheme.colorScheme.outline,
            thickness = 0.5.dp
        )
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed-width slot keeps every label starting at the same x position, even though
            // the cross icon (Size8dp2) is drawn smaller than the check (Size12dp2) and is centred
            // in the slot.
            Box(
                modifier = Modifier.wrapContentHeight().width(Dimens.Size12dp2),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = if (item.value) {
                        painterResource(id = R.drawable.check_filled)
                    } else {
                        painterResource(id = R.drawable.cross)
                    },
                    contentDescription = "Benefit",
                    modifier = Modifier
                        .size(
                            if (item.value) {
                                Dimens.Size12dp2
                            } else Dimens.Size8dp2
                        )
                        .align(Alignment.Center)
                )
            }
            HorizontalSpacer(
                width = Dimens.Size12dp
            )
            // The map key is the label; only the icon depends on the value.
            Text(
                text = item.key,
                style = AlreTraTheme.typography.labelLarge,
                color = AlreTraTheme.colorScheme.onSurface
            )
        }
    }
}
