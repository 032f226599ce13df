/*
 * Draws a Compose table that compares two passes side by side, in three equal-weight columns: an
 * empty label column, the first pass and the second pass. AllBenefitComponentNew stacks four
 * parts: a row of pass selectors, a header row, one striped row per benefit, and a pricing row
 * with buy buttons and detail links. The header and pricing read their models from the first list
 * element only. A pick in either selector goes up through onComparePassClick with column index 0
 * or 1, and nothing changes on screen until the caller passes back new selections and a new list.
 * The first pass column is tinted with the surface color in every part, and its top corners in the
 * header and bottom corners in the pricing are rounded, so it reads as one continuous card.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.DisclosureTextColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.HighlightColor
import com.alretra.android.core.ui.theme.SavingsColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.StrikethroughPriceColor
import com.alretra.android.purchases.R
import com.alretra.kmp.purchase.presentation.listing.BenefitStatus
import com.alretra.kmp.purchase.presentation.listing.GradientType
import com.alretra.kmp.purchase.presentation.listing.model.BenefitsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.BuyNowLinkUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ComparePassesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconNoBackgroundUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconWithBackgroundUiModel

/**
 * Holds no state: the selections, the dropdown names and the rows all come from the caller. The
 * header titles, gradients and prices come from benefitsList.first(), so every element is expected
 * to carry the same two pass models and to differ only in its benefit fields. When the list is
 * empty, only the title and the selector row are shown.
 */
@Composable
fun AllBenefitComponentNew(
    benefitsList: List<ComparePassesUiModel>,
    onBuyNowClick: (String) -> Unit,
    onShowDisclaimerBottomSheet: (String) -> Unit,
    onComparePassClick: (Int, String) -> Unit,
    firstSelectedPass: String,
    secondSelectedPass: String,
    dropdownList: List<String>
) {
    // The top padding of 48dp separates the section from the content above it; wrapContentHeight
    // lets the table grow with the number of benefit rows.
    Column(
        modifier = Modifier
            .padding(top = Dimens.Size48dp, bottom = Dimens.Size16dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        Text(
            text = stringResource(R.string.compare_passes),
            style = AlreTraTheme.typography.displayLarge.copy(fontWeight = FontWeight.ExtraBold, fontSize = 30.sp),
            color = AlreTraTheme.colorScheme.primary,
            modifier = Modifier
                .padding(vertical = Dimens.Size6dp)
                .align(Alignment.CenterHorizontally)
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Dimens.Size16dp)
        ) {
            // The dropdown, header, rows and pricing are stacked here with no spacing between
            // them. The first pass cells in the header, the rows and the pricing therefore touch
            // and form one unbroken surface-colored column.
            Column {
                AllBenefitItemDropDown(dropdownList, firstSelectedPass, secondSelectedPass, onComparePassClick)
                // The guard is required because first() throws NoSuchElementException on an empty
                // list. The header and pricing calls must stay inside it.
                if (benefitsList.isNotEmpty()) {
                    AllBenefitItemNewHeader(benefitsList.first().firstPass, benefitsList.first().secondPass)

                    // The first lambda parameter is the position, which AllBenefitItemNew uses to
                    // alternate the row background; the second is the row model.
                    benefitsList.forEachIndexed { item, it ->
                        AllBenefitItemNew(item, it, firstSelectedPass, secondSelectedPass)
                    }
                    // Pricing is drawn after the last benefit row, so its rounded bottom corners
                    // close the first pass card.
                    AllBenefitItemPricing(benefitsList.first().firstPass, benefitsList.first().secondPass, onBuyNowClick, onShowDisclaimerBottomSheet)
                }
            }
        }
    }
}

/**
 * Preview with two benefit rows and a three-name dropdown list. The callbacks do nothing, and the
 * icon URLs are empty.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun AllBenefitComponentNewPreview() {
    // The Gold and Platinum models are bases. Each row copies them and overrides only
    // benefitStatus and benefitText, so the title, price and button fields are the same in every
    // row, as the header and pricing expect.
    val goldPass = BenefitsUiModel(
        title = "Gold Pass",
        productHeaderColor = GradientType.GOLD,
        benefitStatus = BenefitStatus.SINGLE_CHECK,
        benefitText = "Included",
        strikethroughPrice = "$129.99",
        beforePriceText = "Starting at",
        buyNowLink = BuyNowLinkUiModel(
            label = "Buy Now",
            null,
            ""
        ),
        currentPrice = "$99.99",
        currentPriceModifier = "/mo",
        "",
        savings = "Save $30",
        taxesAndFeesDisclosure = "Plus applicable taxes & fees",
        taxesAndFeesAboveButton = false,
        disclaimerModal = "disclaimerModal"
    )
    val platinumPass = BenefitsUiModel(
        title = "Platinum Pass",
        productHeaderColor = GradientType.GRAY,
        benefitStatus = BenefitStatus.DOUBLE_CHECK,
        benefitText = "",
        strikethroughPrice = "$199.99",
        beforePriceText = "Starting at",
        buyNowLink = BuyNowLinkUiModel(
            label = "Buy Now",
            null,
            ""
        ),
        currentPrice = "$149.99",
        currentPriceModifier = "/mo",
        "",
        savings = "Save $50",
        taxesAndFeesDisclosure = "Plus applicable taxes & fees",
        taxesAndFeesAboveButton = false,
        disclaimerModal = "disclaimerModal"
    )

    // The first row shows a single tick with text in the first column and a double tick with no
    // text in the second. The second row shows a cross in the first column and a single tick with
    // text in the second, which covers each cell layout.
    val benefitsList = listOf(
        ComparePassesUiModel(
            IconNoBackgroundUiModel(
                url = ""
            ),
            IconWithBackgroundUiModel(
                url = ""
            ),
            guestFacingLabel = "Parking",
            firstPass = goldPass.copy(benefitStatus = BenefitStatus.SINGLE_CHECK, benefitText = "Included"),
            secondPass = platinumPass.copy(benefitStatus = BenefitStatus.DOUBLE_CHECK, benefitText = ""),
        ),
        ComparePassesUiModel(
            IconNoBackgroundUiModel(
                url = ""
            ),
            IconWithBackgroundUiModel(
                url = ""
            ),
            guestFacingLabel = "Skip the Line",
            firstPass = goldPass.copy(benefitStatus = BenefitStatus.NO_BENEFIT, benefitText = ""),
            secondPass = platinumPass.copy(benefitStatus = BenefitStatus.SINGLE_CHECK, benefitText = "1x per visit"),
        )
    )
    AlreTraTheme {
        // The themed background lets the 7% highlight stripes and the surface-colored column show
        // as they would on the real screen.
        Box(
            modifier = Modifier.background(AlreTraTheme.customColorScheme.sfPrimaryBackground), contentAlignment = Alignment.TopStart
        ) {
            // The selected names match the model titles, so both selectors show a name rather than
            // the placeholder. The third name, "Diamond Pass", makes each menu list two entries
            // after exclusion.
            AllBenefitComponentNew(benefitsList = benefitsList, {}, {}, { _, _ -> }, "Gold Pass", "Platinum Pass", listOf("Gold Pass", "Platinum Pass", "Diamond Pass"))
        }
    }
}

/**
 * The selector row has a fixed height of 78dp and uses the same three weight(1f) columns as the
 * rows below, so each selector sits over its pass column. Each selector gets the other column's
 * selection as the name to exclude. With the list Gold, Platinum, Diamond, first = Gold and second
 * = Platinum, the left menu offers Gold and Diamond and the right menu offers Platinum and
 * Diamond. A pass can therefore not be chosen in both columns, but the current choice of a column
 * stays in its own menu.
 */
@Composable
fun AllBenefitItemDropDown(dropdownList: List<String>, firstSelectedPass: String, secondSelectedPass: String, onComparePassClick: (Int, String) -> Unit) {
    Row(
        modifier = Modifier.height(Dimens.Size78dp), horizontalArrangement = Arrangement.Start
    ) {
        // Empty first column lines up with the label column of the rows below
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {

        }
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = Dimens.Size8dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Index 0 tells the caller that the pick replaces the first selected pass.
            PassSelector(dropdownList, firstSelectedPass, secondSelectedPass) {
                onComparePassClick(0, it)
            }
        }
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = Dimens.Size8dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The arguments are swapped compared with the left selector: this column shows
            // secondSelectedPass and excludes firstSelectedPass. Index 1 marks the second column.
            PassSelector(dropdownList, secondSelectedPass, firstSelectedPass) {
                onComparePassClick(1, it)
            }
        }
    }
}

/**
 * The stripe depends only on position: index 0, 2, 4 are tinted and index 1, 3 are transparent.
 * Because of that, the caller's list order decides the striping.
 */
@Composable
fun AllBenefitItemNew(index: Int, item: ComparePassesUiModel, firstSelectedPass: String, secondSelectedPass: String) {
    // An index of 0 gives 0 % 2 == 0, so the first benefit row is always tinted.
    val isEvenIndex = index % 2 == 0
    val rowBackground = if (isEvenIndex) {
        // This is the same 7% highlight tint as the selector pills, which makes striped rows and
        // selectors match.
        HighlightColor.copy(alpha = 0.07f)
    } else {
        Color.Transparent
    }

    // IntrinsicSize.Min sets the row to the height of its tallest cell, so the fillMaxHeight
    // columns all share that height, with a floor of 65dp. clip comes before background, so the
    // stripe is drawn with rounded 20dp corners. The first pass column's own background is also
    // clipped to those corners.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .heightIn(min = Dimens.Size65dp)
            .clip(RoundedCornerShape(Dimens.Size20dp, Dimens.Size20dp, Dimens.Size20dp, Dimens.Size20dp))
            .background(rowBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Guest facing label
        Column(
            Modifier
                .weight(1f)
                .padding(start = Dimens.Size12dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An inner column keeps the icon and the label together as one centered group inside
            // the full-height label cell.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // A null icon model becomes an empty URL string. The icon has a fixed size, so the
                // label starts at the same place in every row.
                RemoteImage(
                    modifier = Modifier
                        .size(Dimens.Size36dp2)
                        .padding(Dimens.Size6dp),
                    imageUrl = item.imageNoBackgroundUiModel?.url ?: "",
                    scale = ContentScale.Crop
                )

                // The label wraps onto as many lines as it needs, which can make the row taller.
                // Through IntrinsicSize.Min, both pass cells then stretch to match.
                Text(
                    text = (item.guestFacingLabel) ?: "",
                    style = AlreTraTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(start = Dimens.Size6dp, end = Dimens.Size6dp, bottom = Dimens.Size6dp)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    color = AlreTraTheme.colorScheme.primary
                )
            }
        }

        // First pass
        Column(
            Modifier
                .weight(1f)
                .background(
                    AlreTraTheme.colorScheme.surface.copy(alpha = 0.55f)
                )
                .padding(vertical = Dimens.Size4dp)
                .fillMaxHeight(),
            verticalArrangement = if (!item.firstPass?.benefitText.isNullOrEmpty()) Arrangement.SpaceEvenly else Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty firstSelectedPass leaves the cell blank, but the surface background is
            // still drawn so the card column stays continuous. When the benefit has text, the
            // column uses SpaceEvenly so the icon and text spread out; otherwise it centers the
            // icon alone.
            if (firstSelectedPass.isNotEmpty()) {
                // The icon row is top-aligned, so a double check shows as two ticks side by side
                // at the same height.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    BenefitImage(item.firstPass)
                    // BenefitImage already draws one tick for DOUBLE_CHECK, and this adds a second
                    // one to its right.
                    if (item.firstPass?.benefitStatus == BenefitStatus.DOUBLE_CHECK) {
                        BenefitDoubleCheckImage()
                    }
                }
                // This test matches the one that picks the column's arrangement, so the text is
                // drawn exactly when SpaceEvenly is in use. A null model or an empty text hides
                // it.
                if (!item.firstPass?.benefitText.isNullOrEmpty()) BenefitText(
                    item.firstPass
                )
            }
        }

        // Second pass
        Column(
            Modifier
                .weight(1f)
                .padding(vertical = Dimens.Size4dp)
                .fillMaxHeight(),
            verticalArrangement = if (!item.secondPass?.benefitText.isNullOrEmpty()) Arrangement.SpaceEvenly else Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This column mirrors the first pass column but has no background, so only the first
            // pass column shows the card color.
            if (secondSelectedPass.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    BenefitImage(item.secondPass)
                    if (item.secondPass?.benefitStatus == BenefitStatus.DOUBLE_CHECK) {
                        BenefitDoubleCheckImage()
                    }
                }
                if (!item.secondPass?.benefitText.isNullOrEmpty()) BenefitText(
                    item.secondPass
                )
            }
        }
    }
}


/**
 * The header has the same three weighted columns as the rows. The first pass column gets 18dp
 * rounded top corners and the surface color, which starts the card that the rows and pricing
 * continue. The bottom arrangement keeps the titles and gradient bars against the first benefit
 * row when the two titles wrap to different heights.
 */
@Composable
fun AllBenefitItemNewHeader(firstPass: BenefitsUiModel?, secondPass: BenefitsUiModel?) {
    Row(
        modifier = Modifier
            .heightIn(min = Dimens.Size65dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom
    ) {
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight(), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally
        ) {
        }

        Column(
            Modifier
                .weight(1f)
                .clip(RoundedCornerShape(topStart = Dimens.Size18dp, topEnd = Dimens.Size18dp))
                .background(
                    AlreTraTheme.colorScheme.surface
                )
                .fillMaxHeight()
                .padding(horizontal = Dimens.Size8dp, vertical = Dimens.Size4dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first pass title and gradient bar are drawn inside the rounded surface cell.
            BenefitsHeaderRow(firstPass)
        }
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = Dimens.Size8dp, vertical = Dimens.Size4dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The second pass header has the same padding as the first but no background.
            BenefitsHeaderRow(secondPass)
        }
    }
}

/**
 * IntrinsicSize.Min gives both pass columns the height of the taller pricing block. SpaceBetween
 * then pushes each "view details" link to the bottom, so the two links line up even when one
 * column has more price lines. Only the first column's pricing block has the surface background,
 * with 18dp rounded bottom corners that close the card.
 */
@Composable
fun AllBenefitItemPricing(
    firstPass: BenefitsUiModel?, secondPass: BenefitsUiModel?, onBuyNowClick: (String) -> Unit, onShowDisclaimerBottomSheet: (String) -> Unit
) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.Start
    ) {
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {
        }
        // The first pass column is split into a pricing block and a details link, which are kept
        // apart by SpaceBetween.
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // wrapContentHeight limits the surface background to the pricing content, so the card
            // ends above the details link and the link sits on the plain background.
            Column(
                Modifier
                    .clip(RoundedCornerShape(bottomStart = Dimens.Size18dp, bottomEnd = Dimens.Size18dp))
                    .background(
                        AlreTraTheme.colorScheme.surface
                    )
                    .wrapContentHeight()
                    .padding(horizontal = Dimens.Size8dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Buy Now clicks from this column go to the shared onBuyNowClick.
                ComparePassesPricingContent(firstPass, onBuyNowClick)
            }
            // A 6dp spacer separates the link from the card's rounded bottom edge.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                VerticalSpacer(height = Dimens.Size6dp)
                // A null model gives a null disclaimer, and then no link is drawn.
                ViewDetailsText(firstPass?.disclaimerModal, onShowDisclaimerBottomSheet)
            }
        }
        // The second pass column has the same split as the first but no background.
        Column(
            Modifier
                .weight(1f)
                .fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                Modifier
                    .wrapContentHeight()
                    .padding(horizontal = Dimens.Size8dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same onBuyNowClick serves both columns.
                ComparePassesPricingContent(secondPass, onBuyNowClick)
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                VerticalSpacer(height = Dimens.Size6dp)
                // Each column sends its own disclaimer text to the same bottom sheet callback.
                ViewDetailsText(secondPass?.disclaimerModal, onShowDisclaimerBottomSheet)
            }
        }

    }
}

/**
 * Uses the same drawable as the single tick. Drawn after BenefitImage, it makes a double check
 * look like two green ticks.
 */
@Composable
private fun BenefitDoubleCheckImage() {
    Image(
        modifier = Modifier.size(Dimens.Size20dp2),
        painter = painterResource(id = R.drawable.check_tick_green),
        contentDescription = null,
    )
}

/**
 * Chooses the icon and its inset from benefitStatus.
 */
@Composable
private fun BenefitImage(benefitsUiModel: BenefitsUiModel?) {
    // Only NO_BENEFIT gets 2dp of padding inside the fixed-size image, which shrinks the cross
    // icon. Every other status, and a null model, gets no padding.
    val padding = if (benefitsUiModel?.benefitStatus == BenefitStatus.NO_BENEFIT) Dimens.Size2dp else Dimens.Size0dp
    // SINGLE_CHECK and DOUBLE_CHECK both map to the green tick. Every other status maps to the
    // cross, and so do a null model and a null status, although a null model gets no padding.
    val image = when (benefitsUiModel?.benefitStatus) {
        BenefitStatus.DOUBLE_CHECK, BenefitStatus.SINGLE_CHECK -> {
            R.drawable.check_tick_green
        }

        else -> {
            R.drawable.cross_game
        }
    }
    Image(
        modifier = Modifier
            .size(Dimens.Size20dp2)
            .padding(padding),
        painter = painterResource(id = image),
        contentDescription = null,
    )
}

/**
 * Callers draw this only when benefitText is non-empty; a null model would still show an empty
 * string.
 */
@Composable
private fun BenefitText(benefitsUiModel: BenefitsUiModel?) {
    Text(
        benefitsUiModel?.benefitText ?: "",
        modifier = Modifier.padding(horizontal = Dimens.Size6dp),
        style = AlreTraTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
        textAlign = TextAlign.Center,
        color = AlreTraTheme.colorScheme.primary
    )
}

/**
 * Draws the pass title, at most two lines with an ellipsis, above an 8dp bar filled with the
 * header gradient. Each color string is converted with android.graphics.Color.parseColor, which
 * accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for a string
 * it cannot parse.
 */
@Composable
fun BenefitsHeaderRow(benefitsUiModel: BenefitsUiModel?) {
    // A null model, gradient or color list gives null here, and then the bar gets no background.
    val gradientColors = benefitsUiModel?.productHeaderColor?.colors?.map {
        Color(
            android.graphics.Color.parseColor(
                it
            )
        )
    }
    Text(
        benefitsUiModel?.title ?: "",
        modifier = Modifier.padding(vertical = Dimens.Size6dp),
        style = AlreTraTheme.typography.bodyLarge,
        textAlign = TextAlign.Center,
        color = AlreTraTheme.colorScheme.primary,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
    // The bar always takes up its 8dp height and full width. It is clipped to 18dp corners before
    // the gradient background, so the fill has rounded ends.
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(Dimens.Size8dp)
            .clip(RoundedCornerShape(Dimens.Size18dp, Dimens.Size18dp, Dimens.Size18dp, Dimens.Size18dp))
            .then(
                if (!gradientColors.isNullOrEmpty()) {
                    // Only a type exactly equal to "linear" gives a linear gradient with Compose's
                    // default start and end. Any other value, including null, gives a radial
                    // gradient from the same colors.
                    Modifier.background(
                        brush = if (benefitsUiModel?.productHeaderColor?.type == "linear") Brush
                            .linearGradient(gradientColors)
                        else Brush
                            .radialGradient(
                                colors = gradientColors
                            )
                    )
                } else {
                    // Passing an empty Modifier to then() leaves the bar transparent.
                    Modifier
                }
            )
    )

}

/**
 * Emits two sibling layouts, a price Box and then a tax-and-button Column, into the caller's
 * column, so they stack in that order. Each text line appears only when its field is non-null and
 * not blank. A null model therefore shows only the 4dp spacer.
 */
@Composable
fun ComparePassesPricingContent(benefitsUiModel: BenefitsUiModel?, onBuyNowClick: (String) -> Unit) {

    // The 18dp top padding puts space between the header's gradient bar or the last benefit row
    // and the first price line.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = Dimens.Size18dp), contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The lines stack in a fixed order: the "before price" label, then the struck-through
            // old price, the current price with its modifier, and finally the savings.
            benefitsUiModel?.beforePriceText?.takeIf {
                it.isNotBlank()
            }?.let {
                Text(
                    it,
                    style = AlreTraTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    color = AlreTraTheme.colorScheme.primary,
                )
            }
            // The old price is struck through and uses its own color, which sets it apart from the
            // current price.
            benefitsUiModel?.strikethroughPrice?.takeIf {
                it.isNotBlank()
            }?.let {
                Text(
                    it,
                    style = AlreTraTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 16.sp,
                        textDecoration = TextDecoration.LineThrough
                    ),
                    color = StrikethroughPriceColor
                )
            }
            benefitsUiModel?.currentPrice?.takeIf {
                it.isNotBlank()
            }?.let {
                // Bottom alignment lines up the bottom edge of the small modifier text with the
                // large price, and the modifier's 4dp bottom padding lifts it slightly.
                Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
                    // Longer price strings get a smaller font so they fit the column
                    val priceTextSize = if ((it.length + (benefitsUiModel?.currentPriceModifier?.length ?: 0) > 8)
                    ) 24.sp else 28.sp
                    // The font size depends on the combined length. "$99.99" (6 characters) plus
                    // "/mo" (3) is 9, which is over 8, so it gets 24sp; "$49" plus "/mo" is 6, so
                    // it gets 28sp. A null modifier counts as 0.
                    Text(
                        it,
                        style = AlreTraTheme.typography.displayLarge.copy(
                            fontWeight = FontWeight.SemiBold,
                            fontSize = priceTextSize
                        ),
                        color = AlreTraTheme.colorScheme.primary
                    )
                    // The modifier is drawn only when it is not blank, but its length counts
                    // toward the font size test above even when it is blank.
                    benefitsUiModel?.currentPriceModifier?.takeIf {
                        it.isNotBlank()
                    }?.let { modifier ->
                        Text(
                            modifier,
                            modifier = Modifier.padding(bottom = Dimens.Size4dp),
                            style = AlreTraTheme.typography.headlineSmall.copy(
                                fontWeight = FontWeight.SemiBold,
                                fontSize = 16.sp
                            ),
                            color = AlreTraTheme.colorScheme.primary,
                        )
                    }
                }
            }
            // Savings text uses SavingsColor, which sets it apart from the primary-colored prices.
            benefitsUiModel?.savings?.takeIf {
                it.isNotBlank()
            }?.let {
                Text(
                    it, style = AlreTraTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 16.sp
                    ),
                    color = SavingsColor,
                )
            }
        }
    }
    // taxesAndFeesAboveButton decides where the disclosure goes: above the button when it is true
    // and below it when it is false. With a null model, both tests fail and no disclosure is
    // shown.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Inside this check the model is smart-cast to non-null, so its fields are read without
        // safe calls.
        if (benefitsUiModel?.taxesAndFeesAboveButton == true) {
            benefitsUiModel.taxesAndFeesDisclosure.takeIf {
                it.isNotBlank()
            }?.let {
                // The 4dp spacer is added only when there is disclosure text, so no empty gap is
                // left above the button.
                VerticalSpacer(height = Dimens.Size4dp)

                Text(
                    it,
                    style = AlreTraTheme.typography.labelSmall,
                    color = DisclosureTextColor,
                )
            }
        }
        // The button appears only when the link label is non-empty; a null model, link or label
        // hides it.
        if (benefitsUiModel?.buyNowLink?.label?.isNotEmpty() == true) {
            PrimaryButton(
                text = benefitsUiModel?.buyNowLink?.label ?: "",
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(),
                textStyle = AlreTraTheme.typography.labelMedium.copy(fontWeight = FontWeight.ExtraBold),
                loading = false,
            ) {
                // The callback gets the button's label string, not a link or an id.
                onBuyNowClick(benefitsUiModel?.buyNowLink?.label ?: "")
            }
        }
        // This spacer is always emitted, so the pricing block always ends with at least 4dp under
        // the button.
        VerticalSpacer(height = Dimens.Size4dp)
        // An explicit check for false keeps a null model out of this branch as well as the one
        // above.
        if (benefitsUiModel?.taxesAndFeesAboveButton == false) {
            benefitsUiModel.taxesAndFeesDisclosure.takeIf {
                it.isNotBlank()
            }?.let {
                Text(
                    it,
                    style = AlreTraTheme.typography.labelSmall,
                    color = DisclosureTextColor,
                )
                // The trailing spacer appears only with a disclosure, which adds bottom room under
                // the text.
                VerticalSpacer(height = Dimens.Size4dp)
            }
        }
    }
}

/**
 * Keeps only one piece of state, whether the menu is open, remembered at this call site. The shown
 * name comes from selectedPass, with the Select_Pass string when it is empty, and it changes only
 * after the caller passes a new value. Tapping anywhere in the box opens the menu, with no ripple
 * because indication is null.
 */
@Composable
fun PassSelector(dropdownList: List<String>, selectedPass: String, passToExclude: String, onComparePassClick: (String) -> Unit) {
    // The interaction source is remembered so the same instance is reused across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The menu starts closed, and this flag is the only state the selector changes.
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
        expanded.value = true
    }, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    HighlightColor.copy(alpha = 0.07f),
                    RoundedCornerShape(Dimens.Size40dp)
                )
                .padding(start = Dimens.Size8dp, end = Dimens.Size8dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(
                Dimens.Size16dp
            )
        ) {
            // The name is cut to one line with an ellipsis, and weight(1f) leaves fixed room for
            // the arrow icon.
            Text(
                selectedPass.ifEmpty {
                    stringResource(R.string.Select_Pass)
                },
                style = AlreTraTheme.typography.bodySmall,
                color = AlreTraTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(vertical = Dimens.Size6dp)
                    .weight(1f)
            )
            Image(
                modifier = Modifier.size(Dimens.Size8dp2),
                painter = painterResource(id = R.drawable.ic_comparisons_pass_dropdown),
                contentDescription = null
            )
        }
        // The menu is anchored to the enclosing Box. A tap outside it, or back, calls
        // onDismissRequest, which closes it without reporting a pick.
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // The filter keeps the list order and removes every entry equal to passToExclude. An
            // empty passToExclude removes only empty entries, so with nothing chosen in the other
            // column the full list is shown.
            dropdownList.filter { it != passToExclude }.forEach {
                // A pick first reports the name through the callback, then closes the menu.
                DropdownMenuItem(text = {
                    Row(
                        modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(
                            Dimens.Size16dp
                        )
                    ) {
                        Text(
                            it,
                            modifier = Modifier
                                .padding(vertical = Dimens.Size6dp)
                                .weight(1f),
                            style = AlreTraTheme.typography.bodySmall,
                            textAlign = TextAlign.Center,
                            color = AlreTraTheme.colorScheme.primary
                        )
                    }
                }, onClick = {
                    onComparePassClick(it)
                    expanded.value = false
                })
            }
        }

    }
}

/**
 * Shows an underlined "view details" link only when the disclaimer is non-null and not blank;
 * orEmpty turns null into an empty string, which fails the blank check. When the link is tapped,
 * the disclaimer text itself is passed to the callback.
 */
@Composable
fun ViewDetailsText(disclaimerModal: String?, onShowDisclaimerBottomSheet: (String) -> Unit) {
    disclaimerModal.orEmpty().takeIf {
        it.isNotBlank()
    }?.let {
        // The interaction source is remembered only while the link is shown, and Compose keeps it
        // by its position in the call.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            stringResource(R.string.view_details), style = AlreTraTheme.typography.labelSmall, color = AlreTraTheme.colorScheme
                .tertiary,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                // The value sent is the disclaimer string checked above, not the link label.
                onShowDisclaimerBottomSheet(it)
            })
    }
}
