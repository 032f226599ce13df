/*
 * Draws one season pass product as a card in a listing, using Jetpack Compose.
 * SeasonPassesCardComponent stacks four parts inside a rounded Card: a gradient header with the
 * title and subtitle chip, FeatureBenefitsContent, PricingContent, and a button section. After the
 * Card it draws an optional highlight badge on top. Every part reads the same ProductUiModel and
 * keeps no state of its own. Taps go out only through the callbacks, which are passed down
 * unchanged: the buy URL, a request to view all benefits, and the disclaimer text for a bottom
 * sheet.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.SubtitleChipColor
import com.alretra.android.core.ui.theme.SavingsColor
import com.alretra.android.core.ui.theme.CardSectionBackground
import com.alretra.android.core.ui.theme.StrikethroughPriceColor
import com.alretra.android.core.ui.theme.HighlightBadgeColor
import com.alretra.android.purchases.R
import com.alretra.kmp.purchase.presentation.listing.model.FeaturedBenefitUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

/**
 * Card for individual season pass product displayed in a listing.
 */

@Composable
private fun FeatureBenefitsContent(
    model: ProductUiModel,
    onViewAllBenefitsClick: () -> Unit
) {
    // Pads the benefits block 12dp on each side so it lines up inside the card; it has no
    // background, so the Card's own container color shows behind it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size12dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            Text(
                text = stringResource(R.string.text_title_feature_benefits_featured),
                modifier = Modifier.padding(vertical = Dimens.Size6dp),
                color = AlreTraTheme.colorScheme.tertiary,
                style = AlreTraTheme.typography.bodyLarge.copy(fontSize = 18.sp)
            )
            VerticalSpacer(Dimens.Size6dp)
            // Always lays out exactly five equal-weight slots, whatever the size of
            // limitedFeaturedBenefits. getOrNull returns null past the end, so with three
            // benefits, slots 3 and 4 keep their width but draw no tile and get an empty label.
            // The filled slots therefore keep the same width as on a card with five.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
                verticalAlignment = Alignment.Top
            ) {
                (0..<5).forEach { index ->
                    val benefit: FeaturedBenefitUiModel? =
                        model.limitedFeaturedBenefits.getOrNull(index = index)
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // aspectRatio(1f) makes each tile square, with its side equal to the slot
                        // width that weight(1f) gives it, so all five tiles share one size.
                        Box(
                            modifier = Modifier.aspectRatio(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            // The background image and the icon or count are drawn only for a real
                            // benefit. An empty slot keeps its square size but stays blank.
                            if (benefit != null) {
                                Image(
                                    painter = painterResource(id = R.drawable.bg_card_img),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(Dimens.Size2dp)
                                )
                                // Only the fifth slot (index 4) can show the moreBenefitCount text
                                // instead of an icon, and only when that text is non-null and
                                // non-empty. A fifth benefit with a null or empty count falls back
                                // to its icon like the others. The same test is repeated for the
                                // label below, so the tile and its caption always agree.
                                if (index == 4 && !benefit.moreBenefitCount.isNullOrEmpty()) {
                                    Text(
                                        text = benefit.moreBenefitCount.orEmpty(),
                                        modifier = Modifier.fillMaxWidth(),
                                        color = AlreTraTheme.colorScheme.primary,
                                        style = AlreTraTheme.typography.titleLarge.copy(
                                            fontSize = 30.sp,
                                            fontWeight = FontWeight.ExtraBold
                                        ),
                                        textAlign = TextAlign.Center
                                    )
                                } else {
                                    // The 14dp padding insets the icon inside the 2dp-padded
                                    // background image. A null icon URL is turned into an empty
                                    // string before it reaches RemoteImage.
                                    RemoteImage(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(Dimens.Size14dp),
                                        imageUrl = benefit.iconNoBackground.url.orEmpty(),
                                        scale = ContentScale.Crop
                                    )
                                }
                            }
                        }
                        VerticalSpacer(Dimens.Size6dp)
                        Text(
                            text = when {
                                // Uses the same index-4 and moreBenefitCount test as the tile, so
                                // a count tile gets the "plus more" string as its caption.
                                // Otherwise the caption is the benefit's guestFacingLabel, and
                                // benefit?. with orEmpty yields an empty caption for an empty slot
                                // or a null label.
                                index == 4 && !benefit?.moreBenefitCount.isNullOrEmpty() -> stringResource(
                                    id = R.string.text_benefit_summary_plus_more
                                )

                                else -> benefit?.guestFacingLabel.orEmpty()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            color = AlreTraTheme.colorScheme.primary,
                            style = AlreTraTheme.typography.labelSmall.copy(
                                fontWeight = FontWeight.Medium,
                                letterSpacing = 0.sp
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            VerticalSpacer(Dimens.Size10dp)
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // clickable comes after wrapContentWidth, so only the text's own width responds to
                // taps, not the full row of the centering Box.
                Text(
                    text = stringResource(R.string.text_view_all_benefits),
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable { onViewAllBenefitsClick() },
                    color = AlreTraTheme.colorScheme.primary,
                    style = AlreTraTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = TextDecoration.Underline
                    ),
                    textAlign = TextAlign.Center
                )
            }
            VerticalSpacer(Dimens.Size10dp)
        }
    }
}

@Composable
private fun PricingContent(
    model: ProductUiModel,
    onShowDisclaimerBottomSheet: (String) -> Unit
) {
    // Shares CardSectionBackground with the button section placed below it in the card, and leaves
    // out bottom padding. The two sections therefore join with no visible seam, and the button
    // section's padding gives the space at the bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = CardSectionBackground)
            .padding(
                start = Dimens.Size20dp,
                top = Dimens.Size16dp,
                end = Dimens.Size20dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            // The description is shown only when it is non-null and not blank; a blank string is
            // treated the same as null. Every price line below follows this rule too, so each line
            // may appear or not on its own.
            model.description?.takeIf { it.isNotBlank() }?.let { rawDescription ->
                Text(
                    text = buildAnnotatedString {
                        append(rawDescription)
                        // The "view details" link and the space in front of it are added only when
                        // disclaimerModal is non-empty. Without a disclaimer, the text ends
                        // exactly at the description, with no trailing space.
                        if (model.disclaimerModal.isNotEmpty()) {
                            append(" ")
                            // The click listener captures model.disclaimerModal and passes that
                            // text to onShowDisclaimerBottomSheet. Only the appended link span
                            // reacts to taps; the description text does not.
                            withLink(
                                LinkAnnotation.Clickable(
                                    tag = "view_details",
                                    linkInteractionListener = {
                                        onShowDisclaimerBottomSheet(model.disclaimerModal)
                                    }
                                )
                            ) {
                                // Copies bodySmall's size, weight and family so the link matches
                                // the description around it, and marks it only with the tertiary
                                // color and an underline.
                                withStyle(
                                    style = SpanStyle(
                                        color = AlreTraTheme.colorScheme.tertiary,
                                        fontSize = AlreTraTheme.typography.bodySmall.fontSize,
                                        fontWeight = AlreTraTheme.typography.bodySmall.fontWeight,
                                        fontFamily = AlreTraTheme.typography.bodySmall.fontFamily,
                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    append(stringResource(R.string.text_view_details))
                                }
                            }

                        }
                    },
                    color = AlreTraTheme.colorScheme.primary,
                    style = AlreTraTheme.typography.bodySmall
                )
               VerticalSpacer(Dimens.Size10dp)
            }
            // beforePriceText is a small label drawn above the struck-through old price and the
            // current price, in that order.
            model.beforePriceText?.takeIf { it.isNotBlank() }?.let { text ->
                Text(
                    text = text,
                    color = AlreTraTheme.colorScheme.primary,
                    style = AlreTraTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            model.strikethroughPrice?.takeIf { it.isNotBlank() }?.let { strike ->
                Text(
                    text = strike,
                    color = StrikethroughPriceColor,
                    style = AlreTraTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = TextDecoration.LineThrough
                    )
                )
            }
            // The price and its modifier sit in one Row aligned to Bottom. For example, a large
            // 32sp price followed by a smaller suffix such as a per-period text shares its bottom
            // edge. The suffix's 4dp bottom padding lifts it slightly off that edge.
            model.prices?.takeIf { it.isNotBlank() }?.let { price ->
                Row(
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = price,
                        color = AlreTraTheme.colorScheme.primary,
                        style = AlreTraTheme.typography.displayLarge.copy(
                            fontSize = 32.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    // The lambda parameter is named modifier, but it holds the suffix String, not
                    // a Compose Modifier. It is shown only when non-blank, so a price can appear
                    // alone.
                    model.currentPriceModifier?.takeIf { it.isNotBlank() }?.let { modifier ->
                        Text(
                            text = modifier,
                            modifier = Modifier.padding(bottom = Dimens.Size4dp),
                            color = AlreTraTheme.colorScheme.primary,
                            style = AlreTraTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                }
            }

            // Savings is the last line of the pricing block, drawn in SavingsColor, and is skipped
            // when null or blank.
            model.savings?.takeIf { it.isNotBlank() }?.let { savings ->
                Text(
                    text = savings,
                    color = SavingsColor,
                    style = AlreTraTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }
}

/**
 * Builds the whole card from productUiModel and sends taps to the caller. onBuyNowClick receives
 * buttons.url, onViewAllBenefitsClick is passed to the benefits section, and
 * onShowDisclaimerBottomSheet is passed to the pricing section.
 */
@Composable
fun SeasonPassesCardComponent(
    productUiModel: ProductUiModel,
    onBuyNowClick: (String) -> Unit,
    onViewAllBenefitsClick: () -> Unit,
    onShowDisclaimerBottomSheet: (String) -> Unit
) {
    // The outer Box lets the highlight badge be drawn over the Card. The Card's 18dp top padding
    // leaves room for the badge to sit over the card's top edge.
    Box {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.Size12dp,
                    top = Dimens.Size18dp,
                    end = Dimens.Size12dp
                ),
            shape = RoundedCornerShape(Dimens.Size20dp3),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            Column {
                val headerColor = productUiModel.productHeaderColor
                // Each header color string is parsed with toColorInt, which throws
                // IllegalArgumentException for a string it cannot parse. A null headerColor or a
                // null colors list gives an empty list.
                val colors = headerColor?.colors.orEmpty().map { Color(it.toColorInt()) }
                // A header type of exactly "linear" picks a linear gradient. Any other value,
                // including null, falls to the radial gradient, so a missing header type still
                // draws radial.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            brush = when (headerColor?.type) {
                                "linear" -> Brush.linearGradient(colors = colors)
                                else -> Brush.radialGradient(colors = colors)
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.padding(
                            horizontal = Dimens.Size14dp,
                            vertical = Dimens.Size24dp
                        )
                    ) {
                        // The title and subtitle use the surface color so they stand out against
                        // the gradient header.
                        Text(
                            text = productUiModel.title,
                            modifier = Modifier.padding(vertical = Dimens.Size6dp),
                            color = AlreTraTheme.colorScheme.surface,
                            style = AlreTraTheme.typography.displayLarge.copy(
                                fontSize = 32.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                        HorizontalSpacer(Dimens.Size4dp)
                        // Clip comes before background so the translucent chip fill gets the
                        // rounded corners. Padding comes after background, so it falls inside the
                        // chip and widens the filled area around the stars and subtitle.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(Dimens.Size20dp3))
                                .background(color = SubtitleChipColor.copy(alpha = 0.2f))
                                .padding(
                                    horizontal = Dimens.Size14dp,
                                    vertical = Dimens.Size8dp
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.stars),
                                contentDescription = "stars",
                                modifier = Modifier.size(Dimens.Size24dp3)
                            )
                            HorizontalSpacer(width = Dimens.Size10dp)
                            Text(
                                text = productUiModel.subtitle,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = AlreTraTheme.colorScheme.surface,
                                style = AlreTraTheme.typography.bodySmall
                            )
                        }
                    }
                }
                // The two sections are placed in this order inside the card's Column: benefits
                // under the header, then pricing.
                FeatureBenefitsContent(
                    model = productUiModel,
                    onViewAllBenefitsClick = onViewAllBenefitsClick
                )
                PricingContent(
                    model = productUiModel,
                    onShowDisclaimerBottomSheet = onShowDisclaimerBottomSheet
                )
                // The button section uses the same CardSectionBackground as PricingContent, so the
                // pricing block and the button read as one area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = CardSectionBackground)
                        .padding(Dimens.Size16dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // taxesAndFeesAboveButton picks where the disclosure goes. Exactly one of this
                    // branch and the one after the button runs, so the disclosure appears once,
                    // with a 12dp gap between it and the button.
                    if (productUiModel.taxesAndFeesAboveButton) {
                        Text(
                            text = productUiModel.taxesAndFeesDisclosure,
                            color = AlreTraTheme.colorScheme.primary.copy(alpha = 0.6f),
                            style = AlreTraTheme.typography.labelMedium
                        )
                        VerticalSpacer(Dimens.Size12dp)
                    }

                    // The button label and its target URL both come from productUiModel.buttons.
                    // The click does not navigate by itself; it only hands the URL to
                    // onBuyNowClick.
                    PrimaryButton(
                        text = productUiModel.buttons.label,
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(
                            horizontal = Dimens.Size32dp4,
                            vertical = Dimens.Size14dp
                        ),
                        onClick = { onBuyNowClick(productUiModel.buttons.url) }
                    )

                    // This is the opposite case of the check above the button: a false flag puts
                    // the spacer and then the disclosure under the button.
                    if (!productUiModel.taxesAndFeesAboveButton) {
                        VerticalSpacer(Dimens.Size12dp)
                        Text(
                            text = productUiModel.taxesAndFeesDisclosure,
                            color = AlreTraTheme.colorScheme.primary.copy(alpha = 0.6f),
                            style = AlreTraTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
        // The badge is drawn only for a non-empty highlight. Because it comes after the Card in
        // the same Box, it is drawn on top of it.
        if (productUiModel.highlight.isNotEmpty()) {
            // align(TopEnd) pins the badge to the top right of the outer Box. The 32dp horizontal
            // padding keeps it away from the card's rounded corner, and offset moves it 4dp down.
            // RoundedCornerShape(60) uses a percent value, so the corners are 60% rounded and
            // short badges look like pills.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = Dimens.Size32dp, end = Dimens.Size32dp)
                    .align(Alignment.TopEnd)
                    .offset(y = Dimens.Size4dp)
                    .clip(RoundedCornerShape(60))
                    .background(color = HighlightBadgeColor),
                contentAlignment = Alignment.TopStart
            ) {
                // The highlight is shown in uppercase with 4sp letter spacing, whatever case the
                // model supplies.
                Text(
                    text = productUiModel.highlight.uppercase(),
                    modifier = Modifier.padding(
                        horizontal = Dimens.Size10dp,
                        vertical = Dimens.Size6dp
                    ),
                    color = AlreTraTheme.colorScheme.primary,
                    style = AlreTraTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 4.sp
                    )
                )
            }
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun SeasonPassesCardComponentPreview() {
    AlreTraTheme {
    }
}
