/*
 * Shows a scrollable list of single-use product cards. Each card has a quantity stepper and a
 * buy-now button. SUFLListingComponent walks the product list in state and passes the shared
 * callbacks, the product category and the POI's maze flag to one SUFLCardComponent per entry. Each
 * card keeps its own saveable quantity and expanded flag, and keeps the quantity between 1 and the
 * product's maxQuantity. It reports the product with the chosen quantity through onSUFLBuyNowClick
 * and reports a blocked increase through showMaxQuantityError. The card frame comes from
 * PurchaseDetailsCardComponent, with SUFLContent as its body and the stepper and button row as its
 * button area.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RoundedIconButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.withTestTag
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.disabledColor
import com.alretra.android.core.ui.theme.transparent
import com.alretra.android.purchases.R
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.singleUseFastLane.model.SuflProductUIModel

/**
 * Renders one SUFL card per entry in state.suflProductsListUIModel, in list order. An empty list shows no
 * cards and no trailing spacer. The POI's maze flag is passed to every card as its sold-out flag.
 */
@Composable
fun SUFLListingComponent(
    state: PurchaseDetailsState,
    onBenefitsClick: (Int) -> Unit,
    onSUFLBuyNowClick: (Product, Int) -> Unit,
    showMaxQuantityError: (Int) -> Unit,
    onTermsClick: (String) -> Unit,
) {
    // The list state is remembered across recompositions, so the scroll position is kept while the
    // state changes.
    val listState = rememberLazyListState()

    val context = LocalContext.current

    // Items are spaced 18dp apart, and the same 18dp pads the top and bottom, so the first and
    // last cards do not touch the list edges.
    LazyColumn(
        state = listState,
        verticalArrangement = Arrangement.spacedBy(Dimens.Size18dp),
        contentPadding = PaddingValues(vertical = Dimens.Size18dp),
        content = {
            itemsIndexed(state.suflProductsListUIModel) { index, item ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        SUFLCardComponent(
                            index = index,
                            item = item,
                            onBenefitsClick = onBenefitsClick,
                            onSUFLBuyNowClick = onSUFLBuyNowClick,
                            productCategory = state.productCategory,
                            onTermsClick = { url -> onTermsClick(url) },
                            showMaxQuantityError = showMaxQuantityError,
                            isSoldOut = state.isMazePoi,
                        )

                        // Extra space below the last card
                        if (index == state.suflProductsListUIModel.size - 1) {
                            // Only the item whose index equals size minus one gets this spacer.
                            // With three products, only index 2 gets it. It sits inside that
                            // item's Column, so it scrolls as part of the last card.
                            VerticalSpacer(height = Dimens.Size65dp)
                        }
                    },
                )
            }
        },
    )
}

/**
 * Builds one product card. Its quantity and expanded flag are held with rememberSaveable, so each
 * card keeps its own values across recomposition and saved instance state. Changing one card's
 * quantity does not affect the other cards.
 */
@Composable
fun SUFLCardComponent(
    index: Int,
    item: SuflProductUIModel,
    onBenefitsClick: (Int) -> Unit,
    onSUFLBuyNowClick: (Product, Int) -> Unit,
    productCategory: String,
    onTermsClick: (url: String) -> Unit,
    showMaxQuantityError: (Int) -> Unit,
    isSoldOut: Boolean,
) {
    // Starts false, so the stepper and buy-now row are shown first. While it is true, the whole
    // button area is replaced by the disclaimer pill.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Starts at 1. The minus button never lowers it below 1, and the plus button never raises it
    // above item.product.maxQuantity.
    var quantity by rememberSaveable { mutableStateOf(1) }
    // Uses the first product image, or an empty string when the product has no images, so the card
    // always gets a non-null URL.
    val imageUrl = item.product.images.firstOrNull() ?: ""
    // The highlight is passed as an empty string. The card frame gets the SUFLContent body and the
    // button row built below.
    PurchaseDetailsCardComponent(
        cardContent = {
            SUFLContent(
                item = item,
                isSoldOut,
            )
        },
        buttonContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The two branches are exclusive, so the disclaimer pill and the quantity controls
                // never appear together.
                if (isExpanded) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The pill's background becomes transparent when sold out and uses the
                        // error color otherwise. Tapping the pill flips isExpanded, which switches
                        // back to the stepper row.
                        Row(
                            modifier =
                                Modifier
                                    .wrapContentWidth()
                                    .background(
                                        if (isSoldOut) transparent else AlreTraTheme.colorScheme.error,
                                        shape = RoundedCornerShape(Dimens.Size40dp),
                                    ).clickableIfNotNull(onClick = { isExpanded = isExpanded.not() })
                                    .padding(vertical = Dimens.Size12dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                modifier =
                                    Modifier
                                        .wrapContentWidth()
                                        .padding(horizontal = Dimens.Size36dp),
                                text = stringResource(R.string.disclaimer),
                                color = AlreTraTheme.colorScheme.onPrimary,
                                style = AlreTraTheme.typography.bodyLarge,
                            )
                        }
                    }
                } else {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The stepper and the buy-now half each take weight 1f, so they split the
                        // row width equally.
                        Row(
                            Modifier.fillMaxWidth().weight(1f),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            val shouldDecreaseQuantity = quantity > 1
                            // The minus tint follows three cases. At quantity 1 it is
                            // disabledColor, whether or not the product is sold out. At quantity 2
                            // and not sold out it is tertiary. At quantity 2 and sold out it is
                            // transparent.
                            val iconTint =
                                if (shouldDecreaseQuantity) {
                                    if (isSoldOut) {
                                        transparent
                                    } else {
                                        AlreTraTheme.colorScheme.tertiary
                                    }
                                } else {
                                    disabledColor
                                }

                            // The click reads shouldDecreaseQuantity from the current composition.
                            // Each quantity change recomposes the card, so the flag is refreshed
                            // before the next tap, and a tap at 1 does nothing.
                            RoundedIconButton(
                                modifier =
                                Modifier
                                    .withTestTag("auto_Close")
                                    .size(Dimens.Size24dp3),
                                iconColor = iconTint,
                                iconRes = R.drawable.minus,
                                backgroundColor = AlreTraTheme.colorScheme.background,
                                onClick = { if (shouldDecreaseQuantity) quantity -= 1 },
                            )

                            HorizontalSpacer(width = Dimens.Size24dp2)

                            // Shows the current quantity as plain text. It recomposes on every
                            // plus or minus change because quantity is observable state.
                            Text(
                                text = "$quantity",
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = AlreTraTheme.colorScheme.primary,
                                style = AlreTraTheme.typography.titleMedium,
                            )

                            HorizontalSpacer(width = Dimens.Size24dp2)

                            // For a product with maxQuantity 4, quantities 1 to 3 allow an
                            // increase, and at 4 the plus icon turns disabledColor.
                            val shouldIncreaseQuantity = quantity < item.product.maxQuantity
                            val addIconTint =
                                if (shouldIncreaseQuantity) {
                                    if (isSoldOut) {
                                        transparent
                                    } else {
                                        AlreTraTheme.colorScheme.tertiary
                                    }
                                } else {
                                    disabledColor
                                }
                            // Unlike the minus button, this click compares quantity with
                            // maxQuantity again at tap time instead of using the precomputed flag.
                            RoundedIconButton(
                                modifier =
                                Modifier
                                    .withTestTag("auto_Close")
                                    .size(Dimens.Size24dp3),
                                iconColor = addIconTint,
                                iconRes = R.drawable.add,
                                backgroundColor = AlreTraTheme.colorScheme.background,
                                onClick = {
                                    if (quantity < item.product.maxQuantity) {
                                        quantity += 1
                                    } else {
                                        // Reached only when quantity has already hit the limit.
                                        // For maxQuantity 4 at quantity 4, the callback receives
                                        // 4, and the quantity stays unchanged.
                                        showMaxQuantityError(item.product.maxQuantity)
                                    }
                                },
                            )
                        }

                        Row(
                            Modifier.fillMaxWidth().weight(1f),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.End,
                        ) {
                            // Fills its weighted half. On tap it sends the product and the
                            // quantity currently shown in the stepper, so the caller always
                            // receives a value between 1 and maxQuantity. The background becomes
                            // transparent when sold out and uses the error color otherwise.
                            Row(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .background(
                                            if (isSoldOut) transparent else AlreTraTheme.colorScheme.error,
                                            shape = RoundedCornerShape(Dimens.Size40dp),
                                        ).clickableIfNotNull(onClick = {
                                            onSUFLBuyNowClick(item.product, quantity)
                                        })
                                        .padding(vertical = Dimens.Size12dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    modifier =
                                        Modifier
                                            .wrapContentWidth(),
                                    text = stringResource(R.string.buy_now),
                                    color = AlreTraTheme.colorScheme.onPrimary,
                                    style = AlreTraTheme.typography.bodyLarge,
                                )
                            }
                        }
                    }
                }
            }
        },
        highlight = "",
        imageUrl = imageUrl,
    )
}
