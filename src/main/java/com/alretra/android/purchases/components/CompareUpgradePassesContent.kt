/*
 * Shows upgrade-pass products as a horizontal carousel of benefit cards. It follows the
 * season-pass carousel but has no disclaimer and no outer vertical scroll.
 * CompareUpgradePassesContent forwards its list, callback and starting page to
 * UpgradePassPagerCarousel. That function creates pager state sized by the list and renders each
 * ProductComparable through UpgradeAllBenefitComponent. The buy callback receives the whole
 * ProductComparable rather than an id.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model.ProductComparable

@Composable
internal fun CompareUpgradePassesContent(
    list: List<ProductComparable>,
    onBuyNowClick: (productAddition: ProductComparable) -> Unit,
    initialPage: Int,
) {
    UpgradePassPagerCarousel(
        initialPage = initialPage,
        items = list,
        onBuyNowClick = onBuyNowClick,
    )
}

@Composable
internal fun UpgradePassPagerCarousel(
    initialPage: Int,
    items: List<ProductComparable>,
    onBuyNowClick: (productAddition: ProductComparable) -> Unit,
) {
    // The page count comes from a lambda, so it follows items.size, and an empty list shows no
    // pages. initialPage is used only when the state is first remembered.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { items.size })

    // The pager fills the available height instead of a fixed height because nothing is laid out
    // below it. With beyondViewportPageCount = 0, no off-screen pages are composed in advance.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .padding(top = Dimens.Size16dp)
            .fillMaxHeight()
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = Dimens.Size18dp),
        pageSize = FillPageSizeForUpgrade(0.75f),
        beyondViewportPageCount = 0,
        pageSpacing = Dimens.Size8dp,
    ) { page ->
        items[page].let { productUpgrade ->
            Column(modifier = Modifier.fillMaxHeight()) {
                // The callback is passed on unchanged, so the tapped card reports its own
                // ProductComparable to the caller.
                UpgradeAllBenefitComponent(
                    productUpgrade,
                    onBuyNowClick,
                )
            }
        }
    }
}
