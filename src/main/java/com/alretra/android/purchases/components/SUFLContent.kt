/*
 * Renders a single-use fast lane product card in Jetpack Compose: a header row with the product
 * name and price, then a description, an "includes benefits" caption and three benefit rows.
 * SUFLContent reads the name, price, description and three named attributes from the product
 * model. It wraps each attribute value in a FeaturesUiModel, which SUFLBenefitItem draws as an
 * icon followed by text. The selected flag decides whether a "from" label comes before the price,
 * and whether the benefit rows get their own icons or all fall back to one default drawable.
 * SUFLContentPreview lays out a similar card with fixed strings for the design-time preview.
 */
package com.alretra.android.purchases.components

import com.alretra.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.defaultColor
import com.alretra.android.core.ui.theme.HighlightColor
import com.alretra.android.core.ui.theme.mutedColor
import com.alretra.kmp.purchase.presentation.listing.model.FeaturesUiModel
import com.alretra.kmp.purchase.presentation.singleUseFastLane.model.SuflProductUIModel

/**
 * Holds no state of its own: the output depends only on item and selected, so the caller decides
 * which card counts as selected and recomposes it when that changes.
 */
@Composable
@Suppress("LongMethod")
fun SUFLContent(
    item: SuflProductUIModel,
    selected: Boolean,
) {
    // apply only puts colorScheme and typography in scope without qualification. The card is
    // expected to sit inside an AlreTraTheme call, as the preview does.
    AlreTraTheme.apply {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Compose measures the unweighted price column first, and weight(1f) then
                    // gives the name whatever width is left. A long name wraps instead of pushing
                    // the price off the row.
                    Text(
                        text = item.product.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                vertical = Dimens.Size6dp
                            ),
                        color = colorScheme.tertiary,
                        style = typography.titleLarge.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )

                    // The 6dp top padding here matches the name's vertical padding, so the tops of
                    // the name and the price line up in the Top-aligned row.
                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(
                                start = Dimens.Size6dp,
                                top = Dimens.Size6dp,
                                bottom = Dimens.Size6dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.wrapContentWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The "from" prefix appears only on unselected cards; a selected card
                            // shows the bare price.
                            if (!selected) {
                                Text(
                                    text = stringResource(R.string.title_from),
                                    color = mutedColor,
                                    style = typography.labelMedium
                                )
                            }

                            // This spacer is emitted even when the "from" label is skipped, so a
                            // selected card still has a 6dp gap before the price inside the
                            // wrapped row.
                            HorizontalSpacer(Dimens.Size6dp)

                            Text(
                                text = item.product.price,
                                color = colorScheme.onSurface,
                                style = typography.headlineMedium.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }

                // The description sits directly under the header row and takes the column's width,
                // with no padding of its own.
                Text(
                    text = item.product.description,
                    color = defaultColor,
                    style = typography.labelLarge
                )

                VerticalSpacer(Dimens.Size16dp)

                // Joins two separate string resources with a single space. Each part is translated
                // on its own, so word order in other languages follows this concatenation.
                Text(
                    text = "${stringResource(R.string.title_includes)} ${
                        stringResource(
                            R.string.title_benefits
                        )
                    }",
                    color = defaultColor,
                    style = typography.labelMedium
                )

                VerticalSpacer(Dimens.Size16dp)

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The icons are matched to the benefit values by position. Reordering either
                    // list changes which icon goes with which text.
                    val icons = if (selected) {
                        listOf(
                            R.drawable.fast_lane_icon,
                            R.drawable.dollar_sign,
                            R.drawable.cars_icon
                        )
                    } else {
                        emptyList()
                    }
                    // The safe calls make a null current or a null attribute list give the same
                    // result as no match: an empty string. lastOrNull means that if an attribute
                    // name repeats, the last entry wins.
                    val termTimeValue =
                        item.product.current?.attributes?.lastOrNull { attr -> attr.name == "term-time-limit" }?.value ?: ""
                    val termCartValue =
                        item.product.current?.attributes?.lastOrNull { attr -> attr.name == "term-shareable" }?.value ?: ""
                    val termFriendsValue =
                        item.product.current?.attributes?.lastOrNull { attr -> attr.name == "term-cart" }?.value ?: ""
                    // Exactly three rows are always emitted, even when a value is empty; an empty
                    // value gives a row with an icon and no text. The index also selects the icon:
                    // for example, when selected, index 1 gets dollar_sign, and when not selected
                    // every row gets 0.
                    listOf(
                        termTimeValue,
                        termCartValue,
                        termFriendsValue,
                    )
                        .forEachIndexed { index, item ->
                            SUFLBenefitItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = Dimens.Size8dp),
                                item = FeaturesUiModel(
                                    included = true,
                                    featureText = item
                                ),
                                iconRes = if (icons.isNotEmpty()) icons[index] else 0
                            )
                        }
                }
            }
        }
    }
}

/**
 * Draws one benefit as a fixed-size icon followed by its text, vertically centred in a row. An
 * iconRes of 0 means "no specific icon" and selects the default drawable below.
 */
@Composable
fun SUFLBenefitItem(
    modifier: Modifier = Modifier,
    item: FeaturesUiModel,
    iconRes: Int
) {
    AlreTraTheme.apply {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Resource id 0 is never passed to painterResource. Rows without an icon, which
            // includes every row on an unselected card, show gate_icon_off instead.
            Image(
                modifier = Modifier
                    .size(Dimens.Size24dp3)
                    .clickableIfNotNull {},
                painter = painterResource(
                    if (iconRes != 0) iconRes else R.drawable.gate_icon_off
                ),
                contentDescription = "Benefit",
            )
            // A 12dp gap separates the icon from the text. The text has no weight, so a long
            // benefit line takes only the width the row has left after the icon.
            HorizontalSpacer(Dimens.Size12dp)
            Text(
                text = item.featureText,
                color = colorScheme.onSurface,
                style = typography.labelLarge
            )
        }
    }
}

/**
 * showSystemUi draws the card inside a full device frame with system bars, so it is previewed at
 * screen width rather than at its wrapped size.
 */
@Preview(
    showSystemUi = true
)
@Composable
private fun SUFLContentPreview() {
    // With selected fixed at true, only the selected branches below appear in the preview; the
    // unselected layout is not shown here.
    val selected = true
    // The outer AlreTraTheme call supplies the theme for the preview; the inner apply is only for
    // unqualified access to colorScheme and typography.
    AlreTraTheme {
        AlreTraTheme.apply {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "product name",
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    vertical = Dimens.Size6dp
                                ),
                            color = colorScheme.onSurface,
                            style = typography.titleLarge.copy(
                                fontWeight = FontWeight.SemiBold
                            )
                        )

                        Column(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(
                                    start = Dimens.Size6dp,
                                    top = Dimens.Size6dp,
                                    bottom = Dimens.Size6dp
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                modifier = Modifier.wrapContentWidth(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.title_from),
                                    color = defaultColor,
                                    style = typography.labelMedium
                                )

                                HorizontalSpacer(Dimens.Size6dp)

                                Text(
                                    text = "$10",
                                    color = colorScheme.onSurface,
                                    style = typography.headlineMedium.copy(
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }

                            // Unlike SUFLContent, the preview adds a second label under the price
                            // when selected, aligned to the end of the price column.
                            if (selected) {
                                VerticalSpacer(Dimens.Size6dp)
                                Text(
                                    modifier = Modifier.align(Alignment.End),
                                    text = stringResource(R.string.title_from),
                                    color = defaultColor,
                                    style = typography.labelMedium
                                )
                            }
                        }
                    }

                    // Here the description colour switches to HighlightColor when selected, while
                    // SUFLContent always uses defaultColor for it.
                    Text(
                        text = "description",
                        color = if (selected) HighlightColor else defaultColor,
                        style = typography.labelLarge
                    )

                    VerticalSpacer(Dimens.Size16dp)

                    Text(
                        text = "${stringResource(R.string.title_includes)} ${
                            stringResource(
                                R.string.title_benefits
                            )
                        }",
                        color = colorScheme.onSurface,
                        style = typography.labelMedium
                    )

                    VerticalSpacer(Dimens.Size16dp)

                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The same three icons, in the same order as in SUFLContent, so the
                        // previewed rows show the icons the real card uses when selected.
                        val icons = if (selected) {
                            listOf(
                                R.drawable.fast_lane_icon,
                                R.drawable.dollar_sign,
                                R.drawable.cars_icon
                            )
                        } else {
                            emptyList()
                        }
                        // Three fixed strings stand in for the attribute values. Their count
                        // matches the icon list, so icons[index] stays in range for indexes 0 to
                        // 2.
                        listOf(
                            "test1",
                            "test",
                            "test",
                        )
                            .forEachIndexed { index, item ->
                                BenefitItem(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = Dimens.Size8dp),
                                    item = FeaturesUiModel(
                                        included = true,
                                        featureText = item
                                    ),
                                    iconResId = if (icons.isNotEmpty()) icons[index] else 0
                                )
                            }
                    }
                }
            }
        }
    }
}
