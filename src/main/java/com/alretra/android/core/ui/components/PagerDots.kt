/*
 * Draws one small dot per pager page in a horizontally scrollable row, highlighting the dot of the
 * page the pager currently shows. The row keeps its own scroll state, which an effect keyed on the
 * current page moves whenever the page changes, so the active dot stays on screen even with many
 * pages.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.alretra.android.core.ui.theme.ActiveIndicator
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.InactiveIndicator

@Composable
fun PagerDots(pagerState: PagerState) {
    val lazyListState = rememberLazyListState()
    // Keep the dot of the current page in view when the page changes
    LaunchedEffect(key1 = pagerState.currentPage) {
        // The negative offset scrolls the active dot 100 pixels in from the row's start edge
        // rather than flush against it, so a few earlier dots stay visible too.
        lazyListState.animateScrollToItem(pagerState.currentPage, -100)
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.Size16dp),
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            items(pagerState.pageCount) {
                // Each dot receives the pager state and its own index so it can work out on its
                // own whether it is the active one.
                dotItem(pagerState, this, it)
            }
        },
    )
}

@Composable
private fun dotItem(
    pagerState: PagerState,
    it: LazyItemScope,
    index: Int,
) {
    // The corner radius is far larger than half of the 8dp side, so each square is drawn fully
    // rounded as a dot.
    val modifier = Modifier.size(Dimens.Size8dp)
    // Exactly one dot matches the current page; with five pages and currentPage 2, the third dot
    // is active and the other four are inactive.
    val color = if (pagerState.currentPage == index) ActiveIndicator else InactiveIndicator
    Box(
        modifier = modifier.background(
            color = color,
            shape = RoundedCornerShape(Dimens.Size48dp),
        ),
    )
}
