/*
 * Shows a modal bottom sheet holding a swipeable carousel of product cards, one page per
 * ProductUiModel, with a row of dot indicators below. PurchaseDetailsBottomSheet applies the theme
 * and sheet, then passes the state's product list and the buy and compare callbacks to
 * HorizontalPagerCarousel, which forwards them unchanged to each page's BenefitComponent. The
 * pager state is the only state here, and both the pager and the dots read it, so swiping moves
 * the highlighted dot.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.PagerIndicatorSelected
import com.alretra.android.core.ui.theme.PagerIndicatorUnselected
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

@Composable
fun HorizontalPagerCarousel(
    initialPage: Int,
    items: List<ProductUiModel>,
    onBuyNowClick: (String) -> Unit,
    onComparePassesClick: () -> Unit,
) =
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The page count is a lambda, so the pager reads items.size whenever it needs it;
        // initialPage is only used when the state is first remembered, so later changes to it do
        // not move the pager.
        val pagerState = rememberPagerState(
            initialPage = initialPage,
            initialPageOffsetFraction = 0f,
            pageCount = { items.size })
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = Dimens.Size16dp)
                .fillMaxWidth(),
            pageSpacing = Dimens.Size8dp
        ) { page ->
            items[page]?.let {
                // Each page gets one product and the same two callbacks, so what String reaches
                // onBuyNowClick is decided inside BenefitComponent.
                BenefitComponent(
                    items = it,
                    onBuyNowClick = onBuyNowClick,
                    onComparePassesClick = onComparePassesClick
                )
            }
        }

        // Pager Indicators
        Row(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(Dimens.Size12dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // One dot per page, highlighted where its index equals currentPage; with three items
            // on page 1, dots 0 and 2 use the unselected colour and dot 1 the selected one.
            repeat(pagerState.pageCount) { iteration ->
                val color = if (pagerState.currentPage == iteration) {
                    PagerIndicatorSelected
                } else {
                    PagerIndicatorUnselected
                }
                // Padding comes before clip and background, so the 4dp ring stays transparent and
                // spaces the dots apart while only the inner circle is coloured.
                Box(
                    modifier = Modifier
                        .padding(Dimens.Size4dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(Dimens.Size8dp2)
                )
            }
        }
    }


@Composable
fun PurchaseDetailsBottomSheet(
    state: PurchaseDetailsState,
    onComparePassClick: () -> Unit,
    onBuyNowClick: (String) -> Unit,
    onCloseClick: () -> Unit,
    initialPage: Int,
) {
    AlreTraTheme {
        // The sheet's own close button is turned off, and a dismiss request from the sheet is
        // forwarded to onCloseClick.
        BottomSheetScreen(
            properties = ModalBottomSheetProperties(false),
            containerColor = AlreTraTheme.colorScheme.background,
            showClose = false,
            onDismissRequest = { onCloseClick() }
        ) {
            HorizontalPagerCarousel(
                initialPage = initialPage,
                items = state.productUiModel,
                onBuyNowClick = onBuyNowClick,
                onComparePassesClick = onComparePassClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PurchaseDetailsBottomSheetComponentPreview() {
    // The preview renders only the empty theme, with no sheet or carousel content.
    AlreTraTheme {
    }
}
