/*
 * Shows the products of a purchase-details state as a horizontally swiped carousel of benefit
 * cards, with an optional HTML disclaimer below it. CompareSeasonPassesContent takes the product
 * list out of the state and hands it to PagerCarousel, together with the callbacks and the
 * starting page. PagerCarousel owns the pager state and renders each page through
 * AllBenefitComponent, which gets the buy-now callback. Link taps in the disclaimer go to
 * onLaunchUrl.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.DisclaimerTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

@Composable
fun CompareSeasonPassesContent(
    state: PurchaseDetailsState,
    onBuyNowClick: (productId: String?) -> Unit,
    onLaunchUrl: (url: String) -> Unit,
    initialPage: Int,
    disclaimer: String,
) {
    // The list is passed on unchanged, so its order sets the page order and initialPage is an
    // index into it.
    val compareList = state.productUiModel
    // disclaimer is passed by position, so it has to stay last to match PagerCarousel's parameter
    // order.
    PagerCarousel(
        initialPage = initialPage,
        items = compareList,
        onBuyNowClick = onBuyNowClick,
        onLaunchUrl = onLaunchUrl,
        disclaimer,
    )
}

@Composable
@Preview(showBackground = true)
fun CompareSeasonPassesContentPreview() {
    AlreTraTheme {
    }
}

@Composable
fun PagerCarousel(
    initialPage: Int,
    items: List<ProductUiModel>,
    onBuyNowClick: (productId: String?) -> Unit,
    onLaunchUrl: (url: String) -> Unit,
    disclaimer: String,
) {
    // pageCount is a lambda that the pager reads, so it follows changes in items.size, and an
    // empty list gives zero pages. initialPage applies only when the remembered state is first
    // created.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { items.size })

    // The column scrolls vertically so the disclaimer can still be reached below the fixed 600dp
    // pager on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // With beyondViewportPageCount = 0, no pages beyond the visible ones are composed ahead of
        // time. The horizontal content padding leaves an 18dp margin on each side of the current
        // page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = Dimens.Size16dp)
                .height(Dimens.Size600dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = Dimens.Size18dp),
            pageSize = FillPageSize(0.75f),
            beyondViewportPageCount = 0,
            pageSpacing = Dimens.Size8dp,
        ) { page ->
            items[page]?.let { productModel ->
                Column(modifier = Modifier.fillMaxHeight()) {
                    // Each card receives only the buy-now callback, so the product id it reports
                    // is decided by AllBenefitComponent.
                    AllBenefitComponent(
                        productModel,
                        onBuyNowClick,
                    )
                }
            }
        }

        // An empty string skips the whole block, so no padded empty text is laid out.
        if (disclaimer.isNotEmpty()) {
            HtmlTextWithCTA(
                html = disclaimer,
                style = AlreTraTheme.typography.labelMedium.copy(
                    color = DisclaimerTextColor,
                ),
                modifier = Modifier.padding(
                    start = Dimens.Size24dp2,
                    end = Dimens.Size24dp2,
                    bottom = Dimens.Size24dp2,
                ),
                onLaunchUrl = onLaunchUrl,
            )
        }
    }
}
