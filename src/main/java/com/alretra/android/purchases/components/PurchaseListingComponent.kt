/*
 * Lays out a purchase category's products as a lazy column of cards, one per entry in the state's
 * product list, with a compare button after them when there is something to compare. Each card's
 * body is drawn by CommonContent, which also receives the terms and link callbacks.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.purchases.R
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState

/**
 * The product cards of a category other than the fast lane: each card holds the product's content
 * and its buy button (which hands on the product's buy-now link); the compare link opens the
 * comparison.
 */
@Composable
fun PurchaseListingComponent(
    state: PurchaseDetailsState,
    onComparePassClick: () -> Unit,
    onBuyNowClick: (String) -> Unit,
    onTermsClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    LazyColumn(contentPadding = PaddingValues(vertical = Dimens.Size18dp)) {
        // A card counts as highlighted whenever its highlight text is non-empty; a missing card
        // image becomes an empty url.
        items(state.productUiModel) { product ->
            PurchaseDetailsCardComponent(
                highlight = product.highlightBadgeText,
                imageUrl = product.cardImage?.url.orEmpty(),
                cardContent = { CommonContent(product, onTermsClick, onLaunchUrl) },
                buttonContent = {
                    PrimaryButton(
                        text = product.buttons.label,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onBuyNowClick(product.buttons.url) },
                    )
                },
                highlighted = product.highlight.isNotEmpty(),
            )
        }
        // The compare button appears only with two or more products; with one product, or none, it
        // is left out.
        if (state.productUiModel.size > 1) {
            item {
                PrimaryButton(
                    text = stringResource(R.string.compare_passes),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onComparePassClick,
                )
            }
        }
    }
}
